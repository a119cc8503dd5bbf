package jalvatix;

/**
 * The error of a failed request, handed to the listener beside its source.
 */
public class EventArgs extends Exception {
    public EventArgs(Throwable cause) {
        super(cause);
    }
}
