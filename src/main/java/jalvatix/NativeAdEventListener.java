/*
 * Callbacks a native ad fires, each passing the ad itself; a failure adds a code and a message.
 */
package jalvatix;

/**
 * Events of a native ad.
 */
public interface NativeAdEventListener {
    void onAdLoaded(NativeAdBase ad);

    void onAdFailed(NativeAdBase ad, int code, String msg);

    void onAdClicked(NativeAdBase ad);

    void onAdImpression(NativeAdBase ad);
}
