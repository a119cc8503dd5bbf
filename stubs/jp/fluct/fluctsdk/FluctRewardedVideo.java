// Stand-in for the Fluct rewarded video: loads, or fails while fail is set; shown, it plays nothing, rewards and closes after 3 s.
package jp.fluct.fluctsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Callbacks are posted to the main looper; the static fail flag, read when loadAd is called,
 * decides the load outcome, and getInstance ignores the activity and settings and returns a new
 * object on each call.
 */
public class FluctRewardedVideo {
    public static boolean fail;
    private final String groupId;
    private final String unitId;
    private Listener listener;
    private boolean loaded;

    public interface Listener {
        void onLoaded(String groupId, String unitId);

        void onFailedToLoad(String groupId, String unitId, FluctErrorCode error);

        void onOpened(String groupId, String unitId);

        void onStarted(String groupId, String unitId);

        void onShouldReward(String groupId, String unitId);

        void onClosed(String groupId, String unitId);

        void onFailedToPlay(String groupId, String unitId, FluctErrorCode error);
    }

    private FluctRewardedVideo(String groupId, String unitId) {
        this.groupId = groupId;
        this.unitId = unitId;
    }

    public static FluctRewardedVideo getInstance(String groupId, String unitId, Activity activity, FluctRewardedVideoSettings settings) {
        return new FluctRewardedVideo(groupId, unitId);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean failing = fail;
        post(new Runnable() {
            @Override
            public void run() {
                loaded = !failing;
                if (listener == null) return;
                if (failing) listener.onFailedToLoad(groupId, unitId, new FluctErrorCode(FluctErrorCode.Type.NO_ADS, "no ads"));
                else listener.onLoaded(groupId, unitId);
            }
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onOpened(groupId, unitId);
                listener.onStarted(groupId, unitId);
                listener.onShouldReward(groupId, unitId);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onClosed(groupId, unitId);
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
