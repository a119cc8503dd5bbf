package jalvatix;

import android.content.Context;

/**
 * The battery side of the app: the monitor that keeps the latest reading.
 */
public class BatteryModule {
    private final BatteryMonitor batteryMonitor;

    public BatteryModule(Context context) {
        this.batteryMonitor = new BatteryMonitor(context);
    }

    public BatteryMonitor getBatteryMonitor() {
        return this.batteryMonitor;
    }
}
