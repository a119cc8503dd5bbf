package jalvatix;

/**
 * An ad request or queue that cannot be loaded.
 */
public class AdLoadException extends Exception {
    public AdLoadException(String message) {
        super(message);
    }
}
