package jalvatix;

import com.PwAboutActivity;

/**
 * Test row: moves the last show of the delayed install and uninstall ads one hour back.
 */
public class FastForwardInstallAdAction implements ActionListener {
    private final PwAboutActivity activity;

    public FastForwardInstallAdAction(PwAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void action() {
        PwAboutActivity.fastForwardShowTime(this.activity, AdSlot.APP_INSTALL_DEFER);
        PwAboutActivity.fastForwardShowTime(this.activity, AdSlot.APP_UNINSTALL_DEFER);
    }
}
