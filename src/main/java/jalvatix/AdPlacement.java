package jalvatix;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import io.display.sdk.DioActivity;
import io.display.sdk.DioTranslucentActivity;

import org.json.JSONObject;

public abstract class AdPlacement {
    protected String adMarkup;
    protected String requestId;
    protected String placementId;
    protected String cacheKey;
    protected boolean loaded;
    protected boolean prepared;
    protected boolean visible;
    protected boolean preloaded = false;
    protected boolean shown = false;

    protected JSONObject config;
    protected JSONObject extras;
    protected AdListener listener;

    protected abstract void load(Context context) throws AdShowException;

    public void setListener(AdListener listener) {
        this.listener = listener;
    }


    /**
     * The checks run in order and each failure only logs and returns: a pending request for
     * requestId, not yet shown, preloaded, interstitial, then the ad lock.
     */
    public void show(Context context) {
        try {
        	// The result is unused; the lookup only confirms that the request still exists,
        	// otherwise AdLoadException ends show.
        	Controller.getInstance().getPlacement(this.placementId).getAdRequest(this.requestId);
        } catch (AdLoadException e) {
        	Controller.getInstance().log(e.getLocalizedMessage(), 2, "io.display.sdk.ads");
            return;
        }

        if (shown) {
        	Controller.getInstance().log("trying to call showAd() on an Ad that was already shown.", 2, "io.display.sdk.ads");
            return;
        }
        if(!isPreloaded()) {
        	Controller.getInstance().log("trying to call showAd() before preloading an ad. Call loadAd() method first.", 2, "io.display.sdk.ads");
            return;
        }
        if(!(this instanceof InterstitialAd)) {
        	Controller.getInstance().log("trying to call show() on a non-interstitial ad placement", 2, "io.display.sdk.ads");
            return;
        }
        // The lock is taken after all other checks so that no earlier return leaves it held. It is
        // released below if load fails.
        if(!Controller.getInstance().acquireAdLock()) {
        	Controller.getInstance().log("Adlock occupied ignoring showAd()", 0, "io.display.sdk.ads");
            return;
        }
        Intent intent;
        
        try {
	        // load gets the application context, while the activity starts from the caller's
	        // context.
	        load(context.getApplicationContext());
	        
	        switch(getAdType()) {
	        case "translucent": intent = new Intent(context, DioTranslucentActivity.class); break;
            // Any ad type other than translucent opens the standard DioActivity.
            default: 
            case "normal": intent = new Intent(context, DioActivity.class);
	        }
	        
	        intent.putExtra("placementId", placementId);
	        intent.putExtra("requestId", requestId);
	        intent.putExtra("ad", adMarkup);
	        intent.putExtra("cmd", "renderAdComponents");
	        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is required when context is not an
	        // Activity.
	        intent.setFlags(268435456);
	        context.startActivity(intent);
        }
        catch(AdShowException e) {
        	e.printStackTrace();
        	Controller.getInstance().releaseAdLock();
        	String v = Log.getStackTraceString(e);
        	Controller.getInstance().reportError("failed to show ad: " + e.toString(), v);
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
