package jalvatix;

/**
 * Callbacks for an AmBannerAd: loaded, failed with its error code, or clicked.
 */
public interface SelectionListener {
    void onAdLoaded(AmBannerAd ad);
    void onAdFailed(AmBannerAd ad, int errorCode, String message);
    void onAdClicked(AmBannerAd ad);
}
