package jalvatix;

/**
 * Counts how often each feature was opened, kept in ConfigStore under "<slot key>_opened".
 */
public class FeatureTracker {
    public void onFeatureOpened(AdSlot slot) {
        String key = slot.getKey() + "_opened";
        ConfigStore.getInstance().putLong(key, getOpenedCount(slot) + 1);
    }

    public long getOpenedCount(AdSlot slot) {
        return ConfigStore.getInstance().getLong(slot.getKey() + "_opened", 0L);
    }
}
