/*
 * Keeps two timestamps in its own private preferences file, "battery_config_pref", apart from
 * anything BasePreferences stores. Either getter returns 0 until its setter has been called.
 */
package jalvatix;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 배터리 최적화 시각을 저장하는 설정 저장소.
 */
public class BatteryConfigStore extends BasePreferences {
    private SharedPreferences preferences;
    public BatteryConfigStore(Context context) {
        super(context);
        preferences = context.getSharedPreferences("battery_config_pref",Context.MODE_PRIVATE);
    }

    public long getOptimizeTime(){
        return preferences.getLong("battery_optimize_time",0);
    }
    public void setOptimizeTime(long time){
        // apply writes to disk asynchronously, but the in-memory preferences change at once, so
        // getOptimizeTime sees the new value right away.
        preferences.edit().putLong("battery_optimize_time",time).apply();
    }

    public long getLastOptimizeTime(){
        return preferences.getLong("last_battery_optimize_time",0);
    }
    public void setLastOptimizeTime(long time){
        preferences.edit().putLong("last_battery_optimize_time",time).apply();
    }
}
