// Stand-in for the MoPub interstitial: loads, or fails while fail is set; shown, it opens no screen and is dismissed after 3 s.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MoPubInterstitial {
    public static boolean fail;
    private InterstitialAdListener listener;
    private boolean ready;

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, Object errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    /**
     * Keeps neither the activity nor the ad unit id that MoPub loads with.
     */
    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        final boolean failing = fail;
        post(new Runnable() {
            @Override
            public void run() {
                ready = !failing;
                if (listener == null) return;
                // Passes the text NETWORK_NO_FILL where MoPub gives a MoPubErrorCode value.
                if (failing) listener.onInterstitialFailed(MoPubInterstitial.this, "NETWORK_NO_FILL");
                else listener.onInterstitialLoaded(MoPubInterstitial.this);
            }
        }, 0L);
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) return;
        ready = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onInterstitialShown(MoPubInterstitial.this);
            }
        }, 0L);
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onInterstitialDismissed(MoPubInterstitial.this);
            }
        }, 3000L);
    }

    private static void post(Runnable runnable, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delay);
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
