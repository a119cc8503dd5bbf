package jalvatix;

import com.PwAboutActivity;

/**
 * Test row: hands the clean notifications two sample battery readings (type 2) that drop ten
 * levels at once, which is fast drain.
 */
public class FastDrainNotifyAction implements ActionListener {
    private final PwAboutActivity activity;

    public FastDrainNotifyAction(PwAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void action() {
        CleanNotifyMonitor monitor = PwAboutActivity.getSaveApp(this.activity).getDataModule().getNotifyMonitor();
        monitor.dispatch(2, new BatteryInfo(30.0F, 60, false, 0));
        monitor.dispatch(2, new BatteryInfo(30.0F, 50, false, 0));
    }
}
