package jalvatix;

/**
 * Receives the result of a data request: its source, the error (null on success) and the data.
 */
public interface EventListener {
    void onEvent(EventSource source, EventArgs args, Object data);
}
