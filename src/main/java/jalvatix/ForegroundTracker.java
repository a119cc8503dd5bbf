package jalvatix;

import android.app.Activity;

/**
 * Adapter for basic tracking of an activity's lifecycle events. Simply increments and decrements
 * an atomic counter depending on activities coming into view.
 */
final class ForegroundTracker extends ActivityLifecycleAdapter {
    /**
     * This must balance the increment in onActivityResumed, or isAppInForeground drifts.
     */
    @Override
    public void onActivityPaused(final Activity activity) {
        AppInfoUtils.activeCount.decrementAndGet();
    }

    @Override
    public void onActivityResumed(final Activity activity) {
        // Paired with onActivityPaused, so the counter equals the number of currently resumed
        // activities.
        AppInfoUtils.activeCount.incrementAndGet();
    }
}
