package jalvatix;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import io.display.sdk.DioActivity;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * An ad of the display SDK built from one entry of the server's reply ("data"). Sizes in the data
 * are in dp.
 */
public abstract class BaseAd extends AdPlacement {
    protected WeakReference<Context> contextRef;
    protected DioActivity activity;
    protected String adId;
    protected OmAdSession session;

    public BaseAd(String adMarkup, JSONObject data, JSONObject extras) {
        this.adMarkup = adMarkup;
        this.data = data;
        this.extras = extras;
        this.adId = data.optString("adId");
    }

    /**
     * Puts the ad into the activity (or other context) that shows it.
     */
    public abstract void attachActivity(Context context) throws AdRenderException;

    protected abstract void fireImpression();

    public int adWidth() {
        return data.has("width") ? dpToPx(data.optInt("width")) : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public int adHeight() {
        return data.has("height") ? dpToPx(data.optInt("height")) : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public int dpToPx(int dp) {
        return DisplayUtils.dpToPx(AdSdk.getInstance().getContext(), dp);
    }

    public void fireUrl(String url) {
        new UrlRequest(url).start();
    }

    /**
     * The ad is ready to show: it counts as loaded and the load listeners hear that it started.
     */
    public void showAd() {
        loaded = true;
        preloaded = true;
        for (PlayerListener listener : listeners) {
            listener.onStarted();
        }
        if (adListener != null) {
            adListener.onPrepared(this);
        }
    }

    /**
     * The ad is on screen: its impression is counted once.
     */
    public void startOverlay() {
        if (shown) {
            return;
        }
        shown = true;
        fireImpression();
        OmSdkManager.getInstance().recordImpression(session);
        if (adListener != null) {
            adListener.onOpened(this);
        }
    }

    public void setSession(OmAdSession session) {
        this.session = session;
    }

    /**
     * Opens a URL the ad asks for in the browser.
     */
    public void handleUrl(String url) {
        try {
            AdSdk.getInstance().getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            AdSdk.getInstance().log("no activity opens " + url, 1, "io.display.sdk.ads");
            return;
        }
        if (adListener != null) {
            adListener.onClicked(this);
            adListener.onLeftApp(this);
        }
    }

    public void onResume() {
    }

    protected boolean shouldDestroyOnResume() {
        return !loaded;
    }

    /**
     * Ends the showing once: the ad lock is freed and the listener hears of it.
     */
    public void close() {
        if (activity == null) {
            return;
        }
        activity = null;
        AdSdk.getInstance().releaseAdLock();
        if (adListener != null) {
            adListener.onClosed(this);
        }
    }
}
