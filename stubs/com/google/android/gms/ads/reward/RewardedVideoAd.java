// Stand-in for the Google Mobile Ads rewarded video: loads, or fails while fail is set; shown, it plays nothing, rewards and closes after 3 s.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    public static boolean fail;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the ad unit id and request, which Google Mobile Ads uses to fetch the video.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        final boolean failing = fail;
        post(new Runnable() {
            @Override
            public void run() {
                loaded = !failing;
                if (listener == null) return;
                if (failing) listener.onRewardedVideoAdFailedToLoad(3);
                else listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoStarted();
                // Passes null where Google Mobile Ads hands over the earned reward item.
                listener.onRewarded(null);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onRewardedVideoAdClosed();
                    }
                }, 3000L);
            }
        });
    }

    private static void post(Runnable runnable) {
        post(runnable, 0L);
    }

    private static void post(Runnable runnable, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delay);
    }
}
