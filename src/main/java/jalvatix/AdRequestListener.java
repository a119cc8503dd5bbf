package jalvatix;

/**
 * Result of an AdRequest: the queue of ads the server offered, or a failure.
 */
public interface AdRequestListener {
    void onFailed();

    void load(AdQueue queue);
}
