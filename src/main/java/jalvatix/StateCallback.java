package jalvatix;

/**
 * Callbacks for a native ad: shown, loaded, closed, failed and clicked.
 */
public interface StateCallback
{
    void onAdShown();

    void onAdLoaded(Object ad);

    void onAdClosed();

    void onAdFailed(Object error);

    void onAdClicked();
}
