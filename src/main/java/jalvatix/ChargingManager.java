/*
 * Keeps one app-wide tracker of battery level, temperature and charging state, fed by a receiver
 * that init registers for battery, power, screen and unlock broadcasts. handleIntent updates the
 * fields. Depending on ad-module settings, it opens the charging screen on plug, unplug, or screen
 * on/off while charging, and the auto-clean screen on unlock. Screen on and off also drive
 * TrafficMonitor. init must run before getInstance.
 */
package jalvatix;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.text.TextUtils;

import com.PwAutoSaveActivity;
import com.PwCUnlockChargingActivity;
import com.SaveApplication;

public class ChargingManager {
    /**
     * Only init assigns this, so getInstance throws IllegalStateException until init has run.
     */
    private static ChargingManager instance;
    private SaveApplication app;
    private int batteryLevel;
    private boolean charging;
    /**
     * Holds 31 until the first battery-changed broadcast sets a measured value.
     */
    private float temperature = 31;

    public ChargingManager(SaveApplication app) {
        this.app = app;
    }

    public static ChargingManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("You must be init ChargingManager first");
        }
        return instance;
    }

    /**
     * The charging-screen switch decides, whether the charging group is on (the screen's menu and
     * the RAM result page set it) or off (the settings row sets it). type travels as extra "dsrf":
     * 1 on screen off, 0 otherwise.
     */
    private void startUnlockScreen(int type) {
        // With the switch off, no broadcast opens the charging screen.
        if (!app.getAdModule().getSettings().isChargingScreenEnabled()) {
            return;
        }
        Intent unlockIntent = new Intent(app, PwCUnlockChargingActivity.class);
        unlockIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        unlockIntent.putExtra("dsrf", type);
        app.startActivity(unlockIntent);
    }

    /**
     * On unlock, auto clean runs while the user has it on and its slot's group is on.
     */
    private void startAutoClean() {
        // The slot's controller may have no group yet, and a null group blocks auto clean just as
        // the off switch does.
        AdGroup group = AdSlot.AUTO_CLEAN.getController().getAdGroup();
        if (!app.getAdModule().getSettings().isAutoCleanEnabled() || group == null || !group.isEnabled()) {
            return;
        }
        // The ad is requested before the screen opens, so AutoCleanCardView can show it in init or
        // when AutoCleanHandler re-runs init on the ready message.
        app.getAdManager().loadAd(AdSlot.AUTO_CLEAN);
        Intent cleanIntent = new Intent(app, PwAutoSaveActivity.class);
        cleanIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(cleanIntent);
    }

    public static void init(SaveApplication app) {
        // Later calls for the same application are ignored, so it registers one receiver.
        if (instance == null || instance.app != app) {
            instance = new ChargingManager(app);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            filter.addAction(Intent.ACTION_BATTERY_LOW);
            filter.addAction(Intent.ACTION_BATTERY_OKAY);
            filter.addAction(Intent.ACTION_POWER_CONNECTED);
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            // ACTION_BATTERY_CHANGED is sticky, so the new receiver is handed the current battery
            // state right away instead of waiting for the next change.
            app.registerReceiver(new BatteryStateReceiver(), filter);
        }
    }

    public void handleIntent(Intent intent) {
        // A null intent or one with no action is ignored.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            case Intent.ACTION_BATTERY_CHANGED: {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // Percentage of the scale, truncated. For example, level 37 and scale 50 gives
                // 0.74 × 100 = 74.
                batteryLevel = (int) ((level / (float) scale) * 100);
                int temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                // The extra is in tenths of a degree Celsius, so 312 becomes 31.2.
                temperature = temp / 10.0f;
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
                intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                // A full battery still counts as charging, so the screen-on and screen-off
                // branches keep opening the charging screen while the device is plugged in at
                // 100%.
                charging = (status == BatteryManager.BATTERY_STATUS_CHARGING) || (status == BatteryManager.BATTERY_STATUS_FULL);
                break;
            }
            case Intent.ACTION_POWER_CONNECTED:
                charging = true;
                // Plugging in and unplugging both open the charging screen with type 0, whatever
                // the earlier charging state was.
                startUnlockScreen(0);
                break;
            case Intent.ACTION_POWER_DISCONNECTED:
                charging = false;
                startUnlockScreen(0);
                break;
            case Intent.ACTION_SCREEN_ON:
                if (charging) {
                    startUnlockScreen(0);
                }
                // Runs on every screen-on, whether or not the device is charging.
                TrafficMonitor.getInstance().reportTopTraffic();
                break;
            case Intent.ACTION_SCREEN_OFF:
                if (charging) {
                    // Type 1 marks the screen-off case for the charging screen.
                    startUnlockScreen(1);
                }
                TrafficMonitor.getInstance().startMonitoring();
                break;
            case Intent.ACTION_USER_PRESENT:
                // ACTION_USER_PRESENT comes after the keyguard is dismissed, so auto clean starts
                // only once the user has unlocked.
                startAutoClean();
                break;

        }
    }


}
