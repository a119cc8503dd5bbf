package jalvatix;

import com.PwAboutActivity;

/**
 * Test row: moves the last show of the ad loaded when a tip closes (AUTO_CLEAN_DEFER) one hour back.
 */
public class FastForwardCloseAction implements ActionListener {
    private final PwAboutActivity activity;

    public FastForwardCloseAction(PwAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void action() {
        PwAboutActivity.fastForwardShowTime(this.activity, AdSlot.AUTO_CLEAN_DEFER);
    }
}
