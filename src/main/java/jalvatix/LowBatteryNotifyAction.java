package jalvatix;

import com.PwAboutActivity;

/**
 * Test row: hands the clean notifications a sample battery reading at 20 % (type 1).
 */
public class LowBatteryNotifyAction implements ActionListener {
    private final PwAboutActivity activity;

    public LowBatteryNotifyAction(PwAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void action() {
        PwAboutActivity.getSaveApp(this.activity).getDataModule().getNotifyMonitor().dispatch(1, new BatteryInfo(30.0F, 20, false, 0));
    }
}
