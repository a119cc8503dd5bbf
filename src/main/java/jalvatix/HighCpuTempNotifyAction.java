package jalvatix;

import com.PwAboutActivity;

/**
 * Test row: hands the clean notifications a sample CPU temperature of 55 °C (type 7).
 */
public class HighCpuTempNotifyAction implements ActionListener {
    private final PwAboutActivity activity;

    public HighCpuTempNotifyAction(PwAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void action() {
        PwAboutActivity.getSaveApp(this.activity).getDataModule().getNotifyMonitor().dispatch(7, Double.valueOf(55.0));
    }
}
