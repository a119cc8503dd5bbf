package jalvatix;

import com.PwAboutActivity;

/**
 * Test row: hands the clean notifications a sample top screen-off traffic app (this one) (type 4).
 */
public class ScreenOffTrafficNotifyAction implements ActionListener {
    private final PwAboutActivity activity;

    public ScreenOffTrafficNotifyAction(PwAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void action() {
        PwAboutActivity.getSaveApp(this.activity).getDataModule().getNotifyMonitor().dispatch(4, this.activity.getPackageName());
    }
}
