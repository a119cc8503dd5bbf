/*
 * Drives the Fluct SDK rewarded video through reflection. On its first call, loadAd(Activity)
 * builds the SDK settings and instance, registers a FluctListenerHandler proxy and then requests
 * an ad; later calls reuse that instance. SDK callbacks reach the RewardListener set here through
 * that proxy. Reflective failures become AdException tagged with appId and unitId joined by a bar.
 */
package jalvatix;

import android.app.Activity;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Fluct rewarded video. Loading needs an Activity, so it goes through loadAd(Activity), and load
 * always throws.
 */
public class FluctRewardedVideo extends RewardedVideoBase {

    private Object rewardedVideo;
    RewardListener listener;
    /**
     * Read only when the SDK instance is first built, so setTestMode must be called before the
     * first loadAd to take effect.
     */
    private boolean testMode;
    private String appId;
    private String unitId;

    public FluctRewardedVideo(String appId, String unitId) {
        this.appId = appId;
        this.unitId = unitId;
        testMode = false;
    }

    private void initRewardedVideo(Activity activity)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        // Each builder call returns the builder, which is why settings is reassigned after
        // testMode and debugMode. Both flags take the same testMode value.
        if (rewardedVideo == null) {
            Class settingCls = Class.forName("jp.fluct.fluctsdk.FluctRewardedVideoSettings$Builder");
            Constructor setting = settingCls.getConstructor();
            Object settings = setting.newInstance();
            Method setTestMode = settingCls.getMethod("testMode", Boolean.TYPE);
            settings = setTestMode.invoke(settings, this.testMode);
            Method setDebugMode = settingCls.getMethod("debugMode", Boolean.TYPE);
            settings = setDebugMode.invoke(settings, this.testMode);

            Method build = settingCls.getMethod("build");
            settings = build.invoke(settings);
            Class rewardCls =Class.forName("jp.fluct.fluctsdk.FluctRewardedVideo");
            // getInstance is resolved using the runtime class of the built settings object as its
            // last parameter type.
            Method getInstance =
                    rewardCls.getMethod("getInstance", String.class, String.class, Activity.class,
                            settings.getClass());
            rewardedVideo = getInstance.invoke(null, appId, unitId, activity, settings);
            Class listenerClass = Class.forName("jp.fluct.fluctsdk.FluctRewardedVideo$Listener");
            Method setListener = rewardedVideo.getClass().getDeclaredMethod("setListener", listenerClass);
            Object proxy = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class[]{listenerClass},
                    new FluctListenerHandler(this));

            setListener.invoke(rewardedVideo, proxy);
        }
    }

    @Override
    public String getType() {
        return "flt";
    }

    public void loadAd(Activity act) throws AdException {
        // Applies the shared load-block check and status update before any SDK work.
        super.load();
        try {
            initRewardedVideo(act);
            Method load = rewardedVideo.getClass().getMethod("loadAd");
            load.invoke(rewardedVideo);
        } catch (Exception e) {
            e.printStackTrace();
            // For appId "a" and unitId "b", the exception id is "a|b".
            throw new AdException(appId + "|" + unitId, getType(), e.getMessage());
        }
    }

    public void setListener(Object listener) {
        this.listener = (RewardListener) listener;
    }

    public void setTestMode(boolean mode) {
        testMode = mode;
    }

    @Override
    public void show() throws AdException {
        // Until loadAd has created the SDK instance, show does nothing.
        if (rewardedVideo == null) {
            return;
        }
        try {
            Method show = rewardedVideo.getClass().getMethod("show");
            show.invoke(rewardedVideo);
        } catch (Exception e) {
            e.printStackTrace();
            throw new AdException(appId + "|" + unitId, getType(), e.getMessage());
        }
    }

    @Override
    public void load() throws AdException {
        throw new AdException(appId + "|" + unitId, getType(),
                "fluct raw reward need activity to load ad,please call load(Activity activity)");
    }
}
