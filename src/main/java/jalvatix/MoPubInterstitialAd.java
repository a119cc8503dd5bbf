/*
 * Wraps a MoPub interstitial that is reached only through reflection. processResult stores the
 * callback, and prepareRequest creates the interstitial once, registers a proxy listener handled
 * by AdInvocationHandler, then loads. complete shows the ad, and run destroys it so the next
 * prepareRequest builds a new one. Every reflection failure is rethrown as AdException with the
 * placement id and the type "mp".
 */
package jalvatix;

import android.app.Activity;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Drives the MoPub interstitial only through reflection; AdInvocationHandler maps its listener
 * calls onto listener.
 */
public class MoPubInterstitialAd extends BaseCommand {
    private final String placementId;
    CleanCallback listener;
    private Object interstitial;

    public MoPubInterstitialAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getType() {
        return "mp";
    }

    @Override
    public String getTag() {
        return placementId;
    }

    @Override
    public void processResult(CleanCallback callback) {
        this.listener = callback;
    }

    /**
     * Loads with the activity in front, which the network needs.
     */
    @Override
    public void prepareRequest() throws AdException {
        super.prepareRequest();
        try {
            // Created only once per instance, so repeated loads reuse the same object and listener
            // until run clears it.
            if (interstitial == null) {
                Class cls = Class.forName("com.mopub.mobileads.MoPubInterstitial");
                // An attached context that is not an Activity throws ClassCastException, which the
                // catch turns into AdException.
                interstitial = cls.getConstructor(Activity.class, String.class)
                        .newInstance((Activity) AdToolsApplication.getInstance().getAttachedContext(), placementId);
                Class listenerClass = Class.forName("com.mopub.mobileads.MoPubInterstitial$InterstitialAdListener");
                Object proxy = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class[]{listenerClass}, new AdInvocationHandler(this));
                cls.getMethod("setInterstitialAdListener", listenerClass).invoke(interstitial, proxy);
            }
            interstitial.getClass().getMethod("load").invoke(interstitial);
        } catch (Exception e) {
            e.printStackTrace();
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public void complete() throws AdException {
        try {
            // With no prepared interstitial, this lookup throws NullPointerException, which is
            // also reported as AdException.
            Method show = interstitial.getClass().getMethod("show");
            show.invoke(interstitial);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public void run() throws AdException {
        if (interstitial == null) {
            return;
        }
        try {
            interstitial.getClass().getMethod("destroy").invoke(interstitial);
            // Cleared only after destroy succeeds; if destroy fails, the reference is kept.
            interstitial = null;
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }
}
