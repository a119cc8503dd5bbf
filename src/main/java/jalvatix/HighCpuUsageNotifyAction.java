package jalvatix;

import com.PwAboutActivity;

/**
 * Test row: hands the clean notifications a sample CPU use of 80 % (type 5).
 */
public class HighCpuUsageNotifyAction implements ActionListener {
    private final PwAboutActivity activity;

    public HighCpuUsageNotifyAction(PwAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void action() {
        PwAboutActivity.getSaveApp(this.activity).getDataModule().getNotifyMonitor().dispatch(5, Integer.valueOf(80));
    }
}
