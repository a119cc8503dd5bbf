package jalvatix;

import android.content.Context;

/**
 * The ad module's stored ad state, such as each slot's "<key>_show_time".
 */
public class AdConfig {
    public AdConfig(Context context) {
    }

    public BasePreferences getStore() {
        return ConfigStore.getInstance();
    }
}
