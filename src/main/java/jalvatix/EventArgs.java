package jalvatix;

/**
 * The error of a failed request, handed to the listener beside its source.
 */
public class EventArgs extends Exception {
    private final int type;

    public EventArgs(int type, String message) {
        super(message);
        this.type = type;
    }

    public EventArgs(Throwable cause) {
        super(cause);
        this.type = 2;
    }

    public int getType() {
        return this.type;
    }
}
