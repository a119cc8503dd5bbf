/*
 * Registers for ACTION_BATTERY_CHANGED and turns each broadcast into a BatteryInfo of temperature,
 * percent, charging flag and plug type. The latest one is kept here and also pushed to the data
 * module's device status.
 */
package jalvatix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Keeps the latest battery reading from the sticky ACTION_BATTERY_CHANGED broadcast.
 */
public class BatteryMonitor extends BroadcastReceiver {
    private BatteryInfo batteryInfo = new BatteryInfo();

    public BatteryMonitor(Context context) {
        // registerReceiver returns the last sticky broadcast, so a first reading is taken at once;
        // it can be null, which onReceive ignores.
        onReceive(context, context.registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // A full battery counts as charging too.
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        // Temperature comes in tenths of a degree Celsius, so 315 gives 31.5. Level 45 on scale 50
        // gives 90 percent; Math.max avoids dividing by a zero scale.
        this.batteryInfo = new BatteryInfo(intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0f,
                level * 100 / Math.max(scale, 1), charging, intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0));
        ((DataModule) AdToolsApplication.getInstance().getModule("data_module")).getDeviceStatus().setBatteryInfo(this.batteryInfo);
    }

    public BatteryInfo getBatteryInfo() {
        return this.batteryInfo;
    }
}
