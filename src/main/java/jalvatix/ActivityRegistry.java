/*
 * An eagerly created singleton that holds one WeakReference, which starts out empty.
 */
package jalvatix;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the home activity without keeping it alive.
 */
public class ActivityRegistry {
    private static final ActivityRegistry instance = new ActivityRegistry();
    /**
     * register swaps in a new reference each time, so only the most recent activity is held.
     */
    private WeakReference<Activity> current = new WeakReference<>(null);

    public static ActivityRegistry getInstance() {
        return instance;
    }

    public void register(Activity activity) {
        this.current = new WeakReference<>(activity);
    }
}
