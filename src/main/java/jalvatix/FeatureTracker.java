package jalvatix;

/**
 * Counts how often each feature was opened, kept in ConfigStore under "<slot key>_opened".
 */
public class FeatureTracker {
    public void onFeatureOpened(AdSlot slot) {
        String key = slot.getKey() + "_opened";
        ConfigStore.getInstance().putLong(key, ConfigStore.getInstance().getLong(key, 0L) + 1);
    }
}
