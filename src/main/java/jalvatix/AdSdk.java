/*
 * Holds the display SDK's shared state in a lazily made singleton. init must run first: it
 * captures the activity, its application context and display, builds the ad server client and sets
 * the initialized flag that checkPlacement tests, then calls back. Placements are made on first
 * request and reused; the ad lock is a test-and-set flag callers take before showing and release
 * afterwards.
 */
package jalvatix;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.Display;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The display SDK's controller: its start, its placements, the ad server client and the lock that
 * keeps one ad on screen at a time. The ad server URL is the "adServerUrl" setting.
 */
public class AdSdk {
    private static AdSdk instance;
    public Display screen;
    private Activity activity;
    private Context context;
    private RestUtil restUtil;
    private final HashMap<String, Placement> placements = new HashMap<String, Placement>();
    private boolean initialized;
    private boolean adLock;

    public static synchronized AdSdk getInstance() {
        if (instance == null) {
            instance = new AdSdk();
        }
        return instance;
    }

    public void init(Activity activity, AdCallback callback) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.screen = activity.getWindowManager().getDefaultDisplay();
        this.restUtil = new RestUtil(ConfigStore.getInstance().getString("adServerUrl", ""));
        OmSdkManager.getInstance().activate(context);
        // Set before the callback, so code run from onComplete already sees isInitialized true.
        initialized = true;
        if (callback != null) {
            callback.onComplete();
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity;
    }

    public RestUtil getApiClient() {
        return restUtil;
    }

    public Placement getPlacement(String placementId) {
        // Nothing removes entries, so the same id always yields the same Placement once made.
        Placement placement = placements.get(placementId);
        if (placement == null) {
            placement = new Placement(placementId);
            placements.put(placementId, placement);
        }
        return placement;
    }

    public void checkPlacement(String placementId) throws AdLoadException, AdRenderException {
        // The init check comes first, so before init the caller gets AdLoadException even on a
        // device without WebView.
        if (!initialized) {
            throw new AdLoadException("SDK not initialized, no ads for placement " + placementId);
        }
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW)) {
            throw new AdRenderException("No WebView to render the ads of placement " + placementId);
        }
    }

    /**
     * Synchronized test-and-set: of two callers, only the first gets true, and the second keeps
     * getting false until releaseAdLock runs.
     */
    public synchronized boolean acquireAdLock() {
        if (adLock) {
            return false;
        }
        adLock = true;
        return true;
    }

    public synchronized void releaseAdLock() {
        adLock = false;
    }

    /**
     * Level 0 is debug, 1 a warning and 2 an error.
     */
    public void log(String message, int level, String tag) {
        // Any level other than 0 or 1, such as 5 or -1, logs as an error.
        Log.println(level == 0 ? Log.DEBUG : level == 1 ? Log.WARN : Log.ERROR, tag, message);
    }

    /**
     * Logs the error and reports it to the ad server, whose reply is not needed.
     */
    public void logError(String message, String trace, JSONObject data) {
        Log.e("io.display.sdk.ads", message);
        try {
            JSONObject error = new JSONObject().put("message", message).put("trace", trace).put("data", data);
            // restUtil is made in init, so this report needs init to have run.
            restUtil.post("logError", error, new EmptyResponseCallback(restUtil));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
