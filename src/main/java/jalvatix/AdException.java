package jalvatix;

/**
 * A network ad that failed to load, bind or show; ("-1", "unknown", "unknown") when AdPolicy
 * blocks loading.
 */
public class AdException extends Exception {
    private final String placementId;
    private final String type;

    public AdException(String placementId, String type, String message) {
        super(message);
        this.placementId = placementId;
        this.type = type;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getType() {
        return type;
    }
}
