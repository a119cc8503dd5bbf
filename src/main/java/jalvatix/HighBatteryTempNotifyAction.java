package jalvatix;

import com.PwAboutActivity;

/**
 * Test row: hands the clean notifications a sample battery reading at 45 °C (type 3).
 */
public class HighBatteryTempNotifyAction implements ActionListener {
    private final PwAboutActivity activity;

    public HighBatteryTempNotifyAction(PwAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void action() {
        PwAboutActivity.getSaveApp(this.activity).getDataModule().getNotifyMonitor().dispatch(3, new BatteryInfo(45.0F, 50, false, 0));
    }
}
