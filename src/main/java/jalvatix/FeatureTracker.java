package jalvatix;

import com.SaveApplication;

/**
 * Hands each opened feature to analytics as the app event "main", "click", "<slot key>".
 */
public class FeatureTracker {
    public void onFeatureOpened(AdSlot slot) {
        SaveApplication.getInstance().getAdModule().getAnalyticsTracker().trackEvent("main", "click", slot.getKey());
    }
}
