/*
 * Records battery readings and estimates the time to empty or to full from them. Each reading made
 * with the four-argument constructor is stamped with SystemClock.elapsedRealtime and may be
 * appended to the static history list, which every caller shares and which holds readings of one
 * charging state only. The two static estimators read the first and last entries of that list,
 * combine a measured rate with a fixed rate, and subtract the time since the last reading. Both
 * return -1 when the list is empty.
 */
package jalvatix;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;

import java.util.ArrayList;

public class BatteryInfo {
    private float temperature;
    private int level;
    private boolean charging;
    private int chargingType;
    private long timestamp;
    /**
     * Raw list of BatteryInfo readings; the no-argument constructor never adds to it.
     */
    public static ArrayList history = new ArrayList();

    public BatteryInfo() {
    }

    public BatteryInfo(float temperature, int level, boolean charging, int chargingType) {
        this.temperature = temperature;
        this.level = level;
        this.charging = charging;
        this.chargingType = chargingType;
        this.timestamp = SystemClock.elapsedRealtime();
        // History restarts when the charging state changes; unchanged levels are not recorded
        if (history.size() != 0) {
            BatteryInfo last = (BatteryInfo) history.get(history.size() - 1);
            // A stored timestamp later than the new one also clears the list, so the first and
            // last entries stay in time order.
            if ((last.charging != charging) || (last.timestamp > this.timestamp)) {
                history.clear();
            } else if (last.level == level) {
                // Skipping repeated levels keeps the first entry's time and the time at which each
                // new level was first seen.
                return;
            }
        }

        history.add(this);
    }

    public static long estimateTimeToEmpty() {
        if (history.size() > 1) {
            BatteryInfo first = (BatteryInfo) history.get(0);
            BatteryInfo last = (BatteryInfo) history.get(history.size() - 1);
            long levelDrop = first.level - last.level;
            long durationMs = last.timestamp - first.timestamp;
            // Linear extrapolation: with 80% then 70% read 600000 ms apart, 70 * 600000 / 10 =
            // 4200000 ms to empty.
            long estimatedMs = levelDrop == 0 ? 0L : last.level * durationMs / levelDrop;
            // A level that rose while discharging, or came back to the first, makes this zero or
            // negative, and the fixed rate is used alone.
            if (estimatedMs <= 0L) {
                return millisForPercent(last.level) - SystemClock.elapsedRealtime() + last.timestamp;
            }
            // Averages the measured and fixed estimates, (4200000 + 25200000) / 2 = 14700000 ms,
            // then subtracts the time since the last reading; the result goes negative once that
            // much time has passed.
            return (estimatedMs + millisForPercent(last.level)) / 2L - (SystemClock.elapsedRealtime() - last.timestamp);
        }
        if (history.size() == 1) {
            BatteryInfo first = (BatteryInfo) history.get(0);
            return millisForPercent(first.level) - SystemClock.elapsedRealtime() + first.timestamp;
        }
        return -1L;
    }

    private static long millisForPercent(int percentLeft) {
        // A full battery counts as 36000000 ms (10 hours), so 70% gives 25200000 ms.
        return 36000000L * percentLeft / 100L;
    }

    private static long chargeMillisFor(int chargingType, int percentLeft) {
        // Charging type 2 uses 108000 ms per missing percent and any other type uses 432000 ms; at
        // 40% with type 2 this is 60 * 108000 = 6480000 ms.
        return (100 - percentLeft) * (chargingType == 2 ? 108000L : 432000L);
    }

    public static long estimateTimeToFull() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            BatteryManager batteryManager = (BatteryManager) AdToolsApplication.getInstance().getSystemService(Context.BATTERY_SERVICE);
            long t = batteryManager.computeChargeTimeRemaining();
            // computeChargeTimeRemaining returns a negative value when the platform has no
            // estimate, and only then does the history fallback run.
            if (t >= 0L)
                return t;
        }

        if (history.size() > 1) {
            BatteryInfo first = (BatteryInfo) history.get(0);
            BatteryInfo last = (BatteryInfo) history.get(history.size() - 1);
            if (last.level == 100)
                return 0L;
            long levelGain = last.level - first.level;
            long durationMs = last.timestamp - first.timestamp;
            // With 50% then 60% read 1200000 ms apart, 40 * 1200000 / 10 = 4800000 ms to full.
            long estimatedMs = levelGain == 0 ? 0L : (100 - last.level) * durationMs / levelGain;
            // A level that fell while charging, or came back to the first, makes this zero or
            // negative, and the fixed rate is used alone.
            if (estimatedMs <= 0L) {
                return chargeMillisFor(last.chargingType, last.level) - (SystemClock.elapsedRealtime() - last.timestamp);
            }
            return estimatedMs - (SystemClock.elapsedRealtime() - last.timestamp);
        }

        if (history.size() == 1) {
            BatteryInfo first = (BatteryInfo) history.get(0);
            if (first.level == 100)
                return 0L;
            return chargeMillisFor(first.chargingType, first.level) - (SystemClock.elapsedRealtime() - first.timestamp);
        }

        return -1L;
    }

    public float getTemperature() {
        return this.temperature;
    }

    public int getLevel() {
        return this.level;
    }

    public boolean isCharging() {
        return this.charging;
    }

    public String toString() {
        return "BatteryInfo{temp=" + this.temperature + ", radio=" + this.level + ", charging=" + this.charging + ", chargingType=" + this.chargingType + '}';
    }
}
