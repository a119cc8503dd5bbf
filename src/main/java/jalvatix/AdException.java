package jalvatix;

/**
 * A network ad that failed to load, bind or show; ("-1", "unknown", "unknown") when AdPolicy
 * blocks loading.
 */
public class AdException extends Exception {
    public AdException(String placementId, String type, String message) {
        super(type + " " + placementId + ": " + message);
    }
}
