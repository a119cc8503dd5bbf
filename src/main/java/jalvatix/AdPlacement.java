/*
 * Holds the shared state of one ad and its path from preload to display. create hands the server
 * entry to AdFactory, and the setters record the placement id, request tag, type and listeners.
 * show() checks that the request is still known and that the ad is unshown, preloaded and an
 * InterstitialAd. It then takes the SDK-wide ad lock, runs the subclass load hook and starts a
 * full-screen activity carrying the ids and markup. isUrlAvailable is a blocking HEAD probe that
 * UrlCheckTask calls on its background step.
 */
package jalvatix;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import io.display.sdk.DioActivity;
import io.display.sdk.DioTranslucentActivity;

import org.json.JSONObject;

public abstract class AdPlacement {
    protected String adMarkup;
    /**
     * Set through setTag; show() uses it to look the request up on the placement and passes it to
     * the activity.
     */
    protected String requestId;
    protected String placementId;
    protected String cacheKey;
    protected boolean loaded;
    protected boolean prepared;
    protected boolean visible;
    protected boolean preloaded = false;
    protected boolean shown = false;

    protected JSONObject data;
    protected JSONObject extras;
    protected AdStateListener adListener;
    protected String type;
    /**
     * Filled by setLoadListener; duplicates are kept, so a listener added twice hears each event
     * twice.
     */
    protected ArrayList<PlayerListener> listeners = new ArrayList<>();

    /**
     * Run by show() with the application context before the activity starts; an AdShowException
     * here releases the ad lock and is logged.
     */
    protected abstract void load(Context context) throws AdShowException;

    /**
     * Starts loading the ad; the load listeners hear when it started or finished without fill.
     */
    public abstract void load() throws AdRenderException;

    /**
     * Builds the ad of one entry of the server's "ads" array by its "type"; null for an unknown
     * type.
     */
    static AdPlacement create(String tag, JSONObject ad, JSONObject offering) {
        // A missing "type" or "markup" becomes an empty string via optString, and an empty type
        // yields null. The whole ad entry is passed on as settings and the offering as extras. The
        // tag argument is not used.
        return AdFactory.create(ad.optString("type"), ad.optString("markup"), ad, offering);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setTag(String tag) {
        this.requestId = tag;
    }

    public void setLoadListener(PlayerListener listener) {
        listeners.add(listener);
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A HEAD request that follows redirects; any status below 400 counts as available.
     */
    static boolean isUrlAvailable(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("HEAD");
            // For example, 200 or 302 returns true while 404 or 500 returns false; a connection
            // failure throws IOException rather than returning false.
            return connection.getResponseCode() < 400;
        } finally {
            // Runs in finally, so the connection is released whether the status read succeeds or
            // throws.
            connection.disconnect();
        }
    }

    public void setListener(AdStateListener listener) {
        this.adListener = listener;
    }


    public void show(Context context) {
        try {
        	// The result is discarded and the call is made only for its exception. An unknown
        	// request tag throws AdLoadException, which is logged and ends show() before any lock
        	// is taken.
        	AdSdk.getInstance().getPlacement(this.placementId).getAdRequest(this.requestId);
        } catch (AdLoadException e) {
        	AdSdk.getInstance().log(e.getLocalizedMessage(), 2, "io.display.sdk.ads");
            return;
        }

        if (shown) {
        	AdSdk.getInstance().log("trying to call showAd() on an Ad that was already shown.", 2, "io.display.sdk.ads");
            return;
        }
        if(!isPreloaded()) {
        	AdSdk.getInstance().log("trying to call showAd() before preloading an ad. Call loadAd() method first.", 2, "io.display.sdk.ads");
            return;
        }
        if(!(this instanceof InterstitialAd)) {
        	AdSdk.getInstance().log("trying to call show() on a non-interstitial ad placement", 2, "io.display.sdk.ads");
            return;
        }
        // Checked after every other precondition, so a rejected call never holds the lock. On
        // success the lock stays held after show() returns, and only the AdShowException path
        // below releases it.
        if(!AdSdk.getInstance().acquireAdLock()) {
        	AdSdk.getInstance().log("Adlock occupied ignoring showAd()", 0, "io.display.sdk.ads");
            return;
        }
        Intent intent;
        
        try {
	        load(context.getApplicationContext());
	        
	        // This class returns "normal". A subclass returning "translucent" gets
	        // DioTranslucentActivity, and any other value falls through the default to
	        // DioActivity.
	        switch(getAdType()) {
	        case "translucent": intent = new Intent(context, DioTranslucentActivity.class); break;
            default: 
            case "normal": intent = new Intent(context, DioActivity.class);
	        }
	        
	        intent.putExtra("placementId", placementId);
	        intent.putExtra("requestId", requestId);
	        intent.putExtra("ad", adMarkup);
	        intent.putExtra("cmd", "renderAdComponents");
	        // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity.
	        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        context.startActivity(intent);
        }
        catch(AdShowException e) {
        	e.printStackTrace();
        	// Releases the lock taken above so that a later show() is not refused as occupied.
        	AdSdk.getInstance().releaseAdLock();
        	AdSdk.getInstance().logError("failed to show ad: " + e.toString(), Log.getStackTraceString(e), new JSONObject());
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public String getAdType() {
        return "normal";
    }

    public boolean isPreloaded() {
        return preloaded;
    }
}
