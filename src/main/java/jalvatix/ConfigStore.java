package jalvatix;

import android.content.Context;

/**
 * The app's settings and flags. An interval flag such as "memoryBoosterInterval" is set when a
 * tool has run and cleared five minutes later by the R.id.h5 message.
 */
public class ConfigStore extends BasePreferences {
    private static ConfigStore instance;
    private final Context application;

    private ConfigStore(Context context) {
        super(context);
        this.application = context;
    }

    /**
     * Bound to the running application, so a new application gets its own store.
     */
    public static synchronized ConfigStore getInstance() {
        if (instance == null || instance.application != AdToolsApplication.getInstance()) {
            instance = new ConfigStore(AdToolsApplication.getInstance());
        }
        return instance;
    }

    public boolean isInInterval(String key) {
        return getBoolean(key, false);
    }
}
