// Stand-in for the Facebook Audience Network native ad listener.
package com.facebook.ads;

public interface NativeAdListener {
    void onError(NativeAdBase ad, AdError error);

    void onAdLoaded(NativeAdBase ad);

    void onAdClicked(NativeAdBase ad);

    void onMediaDownloaded(NativeAdBase ad);

    void onLoggingImpression(NativeAdBase ad);
}
