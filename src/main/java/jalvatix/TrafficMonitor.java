package jalvatix;

import android.content.pm.ApplicationInfo;
import android.net.TrafficStats;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Watches what the device spends unseen: each app's network traffic between screen off and screen
 * on, and a battery that drains fast.
 */
public class TrafficMonitor {
    /**
     * A drop of this many levels within DRAIN_WINDOW counts as fast drain.
     */
    private static final int DRAIN_LEVELS = 5;
    private static final long DRAIN_WINDOW = TimeUnit.MINUTES.toMillis(10);
    private static TrafficMonitor instance;
    private final Map screenOffBytes = new HashMap();
    private int drainStartLevel = -1;
    private long drainStartTime;

    public static TrafficMonitor getInstance() {
        if (instance == null) {
            instance = new TrafficMonitor();
        }
        return instance;
    }

    /**
     * Measures from the first discharging reading of the window; charging, a rising level or an
     * expired window start a new measure at this reading.
     */
    public boolean recordAndCheckSpike(BatteryInfo info) {
        long now = SystemClock.elapsedRealtime();
        if (info.isCharging() || drainStartLevel < info.getLevel() || now - drainStartTime > DRAIN_WINDOW) {
            drainStartLevel = info.isCharging() ? -1 : info.getLevel();
            drainStartTime = now;
            return false;
        }
        return drainStartLevel - info.getLevel() >= DRAIN_LEVELS;
    }

    /**
     * Notes each app's bytes so far at screen off.
     */
    public void startMonitoring() {
        screenOffBytes.clear();
        for (ApplicationInfo app : installedApps()) {
            screenOffBytes.put(app.uid, bytesOf(app.uid));
        }
    }

    /**
     * At screen on, hands the app that used the most traffic since screen off to the clean
     * notifications as type 4.
     */
    public void reportTopTraffic() {
        String topApp = null;
        long topBytes = 0;
        for (ApplicationInfo app : installedApps()) {
            Long before = (Long) screenOffBytes.get(app.uid);
            if (before != null && bytesOf(app.uid) - before > topBytes) {
                topBytes = bytesOf(app.uid) - before;
                topApp = app.packageName;
            }
        }
        screenOffBytes.clear();
        if (topApp != null) {
            DataModule dataModule = (DataModule) AdToolsApplication.getInstance().getModule("data_module");
            dataModule.getNotifyMonitor().dispatch(4, topApp);
        }
    }

    private static List<ApplicationInfo> installedApps() {
        return AdToolsApplication.getInstance().getPackageManager().getInstalledApplications(0);
    }

    /**
     * Sent plus received; both are -1 where the platform does not count the app.
     */
    private static long bytesOf(int uid) {
        return TrafficStats.getUidRxBytes(uid) + TrafficStats.getUidTxBytes(uid);
    }
}
