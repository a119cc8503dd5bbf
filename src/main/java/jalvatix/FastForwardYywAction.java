package jalvatix;

import com.PwAboutActivity;

/**
 * Test row: moves the last show of the shake screen (the TRIGGER slot) one hour back.
 */
public class FastForwardYywAction implements ActionListener {
    private final PwAboutActivity activity;

    public FastForwardYywAction(PwAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void action() {
        PwAboutActivity.fastForwardShowTime(this.activity, AdSlot.TRIGGER);
    }
}
