package jalvatix;

/**
 * Result of AdSdk.init.
 */
public interface AdCallback {
    void onComplete();

    void onFailure(String message);
}
