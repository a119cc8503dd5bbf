package jalvatix;

/**
 * One analytics event; isAd marks the ad layer's records.
 */
public class TrackingEvent {
    final String category;
    final String action;
    final String label;
    final Long value;
    final boolean isAd;

    public TrackingEvent(String category, String action, String label, Long value, boolean isAd) {
        this.category = category;
        this.action = action;
        this.label = label;
        this.value = value;
        this.isAd = isAd;
    }
}
