/*
 * Drives the Google Mobile Ads rewarded video object through reflection, so no compile-time SDK
 * dependency is needed. load builds the SDK object on its first call, registers an
 * AdMobRewardListener proxy on it and requests an ad for the placement id. show and isLoaded then
 * act on that same object. SDK callbacks come back through the proxy, which updates status and
 * notifies the RewardListener set here. Reflective failures are printed and rethrown as
 * AdException carrying the placement id and type.
 */
package jalvatix;

import android.app.Activity;
import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class AdMobRewardedVideo extends RewardedVideoBase{
    /**
     * Package-private so AdMobRewardListener can read it; it stays null until setListener is
     * called.
     */
    RewardListener listener;
    /**
     * The SDK rewarded video object, which is null until the first load reaches initRewardedVideo.
     */
    private Object rewardedVideoAd;
    private String placementId;

    public AdMobRewardedVideo(String id) {
        placementId = id;
    }

    private void initRewardedVideo(Activity act)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The body runs only while the SDK object is null, so repeated loads reuse one object and
        // one listener proxy. Both branches call the same Context overload and differ only in the
        // context passed.
        if (rewardedVideoAd == null) {
            Class cls = Class.forName("com.google.android.gms.ads.MobileAds");
            Method getInstance;
            if (act == null) {
                getInstance = cls.getMethod("getRewardedVideoAdInstance", Context.class);
                rewardedVideoAd = getInstance.invoke(null, AdToolsApplication.getInstance());
            } else {
                getInstance = cls.getMethod("getRewardedVideoAdInstance", Context.class);
                rewardedVideoAd = getInstance.invoke(null, act);
            }
            Class listenerClass = Class.forName("com.google.android.gms.ads.reward.RewardedVideoAdListener");
            // Looked up with getDeclaredMethod, so the method must be declared directly on the
            // runtime class.
            Method setListener =
                    rewardedVideoAd.getClass().getDeclaredMethod("setRewardedVideoAdListener", listenerClass);
            Object proxy = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class[]{listenerClass},
                    new AdMobRewardListener(this));
            setListener.invoke(rewardedVideoAd, proxy);

        }
    }
    /**
     * Always returns false, whatever the load state; isLoaded is the call that asks the SDK.
     */
    public boolean isAvailable(){
        return false;
    }
    @Override
    public String getType() {
        return "am";
    }

    public void setListener(Object listener) {
        this.listener = (RewardListener) listener;
    }

    @Override
    public void show() throws AdException {
        // Until load has created the SDK object, show does nothing and throws nothing.
        if (rewardedVideoAd == null) {
            return;
        }
        try {
            Method show = rewardedVideoAd.getClass().getMethod("show");
            show.invoke(rewardedVideoAd);
        } catch (Exception e) {
            e.printStackTrace();
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public void load() throws AdException {
        // Throws when loading is blocked; otherwise sets the status before any SDK call.
        super.load();
        try {
            // Passing null selects the application context instead of an Activity.
            initRewardedVideo(null);
            // The request is built from a fresh builder with nothing configured.
            Class requestCls = Class.forName("com.google.android.gms.ads.AdRequest$Builder");
            Constructor builderCon = requestCls.getConstructor();
            Object builder = builderCon.newInstance();
            Method build = builder.getClass().getMethod("build");
            Object request = build.invoke(builder);
            // loadAd is looked up using the runtime class of the built request object.
            Method load = rewardedVideoAd.getClass().getMethod("loadAd", String.class, request.getClass());
            load.invoke(rewardedVideoAd, placementId, request);
        } catch (Exception e) {
            e.printStackTrace();
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    /**
     * Returns false before the first load and otherwise asks the SDK instance. Reflective
     * failures become AdException.
     */
    public boolean isLoaded() throws AdException {
        if (rewardedVideoAd == null) {
            return false;
        }
        try {
            Method isLoaded = rewardedVideoAd.getClass().getMethod("isLoaded");
            return (boolean) isLoaded.invoke(rewardedVideoAd);
        } catch (Exception e) {
            e.printStackTrace();
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

}
