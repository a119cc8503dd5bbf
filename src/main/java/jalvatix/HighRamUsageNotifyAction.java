package jalvatix;

import com.PwAboutActivity;

/**
 * Test row: hands the clean notifications a sample RAM use of 80 % (type 6).
 */
public class HighRamUsageNotifyAction implements ActionListener {
    private final PwAboutActivity activity;

    public HighRamUsageNotifyAction(PwAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void action() {
        PwAboutActivity.getSaveApp(this.activity).getDataModule().getNotifyMonitor().dispatch(6, Integer.valueOf(80));
    }
}
