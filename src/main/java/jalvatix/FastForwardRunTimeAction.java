package jalvatix;

import com.PwAboutActivity;

import java.util.concurrent.TimeUnit;

/**
 * Test row: moves the app's first start 12 hours back, so the app counts as running 12 hours
 * longer.
 */
public class FastForwardRunTimeAction implements ActionListener {
    private final PwAboutActivity activity;

    public FastForwardRunTimeAction(PwAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void action() {
        BasePreferences store = PwAboutActivity.getSaveApp(this.activity).getAdModule().getAdConfig().getStore();
        long startTime = store.getLong("app_start_time", System.currentTimeMillis());
        store.putLong("app_start_time", startTime - TimeUnit.HOURS.toMillis(12));
    }
}
