package jalvatix;

/**
 * An ad whose content cannot be rendered.
 */
public class AdRenderException extends Exception {
    public AdRenderException(String message) {
        super(message);
    }
}
