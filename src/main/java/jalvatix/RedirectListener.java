package jalvatix;

/**
 * Result of a RedirectTracker check: the URL answered, or it failed.
 */
public abstract class RedirectListener {
    public abstract void onSuccess();

    public abstract void onFailure();
}
