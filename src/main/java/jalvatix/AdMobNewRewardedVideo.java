/*
 * Drives the Google Mobile Ads rewarded video object through reflection, so the SDK is only needed
 * at run time. load creates the SDK object once, attaches an AdMobNewRewardListener proxy as its
 * listener and requests an ad for the placement id; show then plays it. SDK events come back
 * through that proxy, which updates status and calls the RewardListener stored here. Every
 * reflective failure is printed and rethrown as AdException.
 */
package jalvatix;

import android.app.Activity;
import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class AdMobNewRewardedVideo extends RewardedVideoBase {
    /**
     * Package-private so AdMobNewRewardListener can forward events to it; it may stay null.
     */
    RewardListener listener;
    /**
     * The SDK rewarded video object, which is null until the first load.
     */
    private Object rewardedVideoAd;
    private String placementId;

    public AdMobNewRewardedVideo(String id) {
        placementId = id;
    }

    private void initRewardedVideo(Activity act)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Does its work only while the SDK object is null, so the listener proxy is attached once.
        // Both branches look up the same Context method and differ only in which context they
        // pass.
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
            // getDeclaredMethod finds only a method declared on the runtime class itself, not one
            // it inherits.
            Method setListener =
                    rewardedVideoAd.getClass().getDeclaredMethod("setRewardedVideoAdListener", listenerClass);
            Object proxy = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class[]{listenerClass},
                    new AdMobNewRewardListener(this));
            setListener.invoke(rewardedVideoAd, proxy);

        }
    }

    @Override
    public String getType() {
        return "am_new";
    }

    public void setListener(Object listener) {
        this.listener = (RewardListener) listener;
    }

    @Override
    public void show() throws AdException {
        // Before any load there is nothing to show, so the call returns without error.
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
        // Throws if loading is blocked; otherwise sets the status before the SDK request starts.
        super.load();
        try {
            // load always passes null, so the instance is created with the application context.
            initRewardedVideo(null);
            // Builds a default AdRequest with no builder options set.
            Class requestCls = Class.forName("com.google.android.gms.ads.AdRequest$Builder");
            Constructor builderCon = requestCls.getConstructor();
            Object builder = builderCon.newInstance();
            Method build = builder.getClass().getMethod("build");
            Object request = build.invoke(builder);
            // loadAd is resolved against the runtime class of the built request.
            Method load = rewardedVideoAd.getClass().getMethod("loadAd", String.class, request.getClass());
            load.invoke(rewardedVideoAd, placementId, request);
        } catch (Exception e) {
            e.printStackTrace();
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }
}
