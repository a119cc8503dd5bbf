// Stand-in for the Fluct interstitial: shown, it opens no screen and closes after 3 s, or fails while fail is set.
package jp.fluct.fluctsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * fail is read when showInterstitialAd is called, and callbacks run on the main looper; destroy
 * clears the callback, so a pending close is dropped.
 */
public class FluctInterstitial {
    public static boolean fail;
    private Callback callback;

    public interface Callback {
        void onError(FluctErrorCode error);

        void onTap();

        void onClose();

        void onDisplayDone();
    }

    public FluctInterstitial(Context context, String mediaId) {
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void showInterstitialAd() {
        final boolean failing = fail;
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                if (failing) {
                    callback.onError(new FluctErrorCode(FluctErrorCode.Type.NO_ADS, "no ads"));
                    return;
                }
                callback.onDisplayDone();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onClose();
                    }
                }, 3000L);
            }
        });
    }

    public void destroy() {
        callback = null;
    }
}
