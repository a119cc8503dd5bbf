/*
 * Loads a MoPub native ad through reflection and exposes it through the NativeAdBase contract.
 * load creates one MoPubNative loader with the application context and a MopubNativeHandler proxy.
 * It registers a video renderer when a video layout is set and always registers a static renderer,
 * then calls makeRequest. On success the handler stores the SDK ad in nativeAd and wires
 * MopubImpressionHandler for impressions and clicks. Views come from createAdView or bindView,
 * while the text and image getters throw AdException.
 */
package jalvatix;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

public class MopubNativeAd extends NativeAdBase {
    /**
     * Created once by initLoader and reused by every later load until destroy clears it.
     */
    private Object adLoader;
    /**
     * -1 means unset. staticLayoutId is passed to the static ViewBinder even when unset, whereas a
     * videoLayoutId of -1 skips the video renderer.
     */
    private int staticLayoutId = -1;
    private int videoLayoutId = -1;
    /**
     * Package-private because MopubNativeHandler writes the loaded SDK ad here; it is null until a
     * load succeeds.
     */
    Object nativeAd;
    private String placementId;
    /**
     * Package-private so both proxy handlers can read it; destroy sets it back to null.
     */
    NativeAdEventListener listener;

    public MopubNativeAd(String placementId) {
        this.placementId = placementId;
    }

    private void initLoader()
            throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // The body runs only while adLoader is null, so the network-listener proxy is created once
        // per loader.
        if (adLoader == null) {
            Class listenerClass = Class.forName("com.mopub.nativeads.MoPubNative$MoPubNativeNetworkListener");
            Class nativeClass = Class.forName("com.mopub.nativeads.MoPubNative");
            Constructor con = nativeClass.getConstructor(Context.class, String.class, listenerClass);
            Object proxy = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class[]{listenerClass}, new MopubNativeHandler(this));
            adLoader = con.newInstance(AdToolsApplication.getInstance(), placementId, proxy);
        }
    }

    @Override
    public View createView(Context context) {
        // Always returns null; views for this adapter come from createAdView or bindView.
        return null;
    }

    @Override
    public String getType() {
        return "mp";
    }

    public void setStaticLayoutId(int id) {
        staticLayoutId = id;
    }

    @Override
    public void bindView(View view) {
        try {
            // A new MoPubStreamAdPlacer is built on each call and binds the stored nativeAd to the
            // given view. Reflective failures are printed and swallowed, so the caller gets no
            // signal.
            Class placeCls = Class.forName("com.mopub.nativeads.MoPubStreamAdPlacer");
            Constructor construct = placeCls.getConstructor(Context.class);
            Object placer = construct.newInstance(AdToolsApplication.getInstance());
            Method bind = placer.getClass().getMethod("bindAdView", Class.forName("com.mopub.nativeads.NativeAd"), View.class);
            bind.invoke(placer, nativeAd, view);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registerViewForInteraction(View view, List clickViews) throws AdException {
        // Always throws, so callers cannot register their own click views for this adapter.
        throw new AdException(placementId, getType(), "mopub native don't support registerViewForInteraction(View,List<View)");
    }

    @Override
    public void setListener(NativeAdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setVideoLayoutId(int id) {
        videoLayoutId = id;
    }

    @Override
    public String getTitle() throws AdException {
        throw new AdException(placementId, getType(), "mopub native don't support getTitle()");
    }

    @Override
    public String getIconUrl() throws AdException {
        throw new AdException(placementId, getType(), "mopub native don't support getIconUrl()");
    }

    @Override
    public String getImageUrl() throws AdException {
        throw new AdException(placementId, getType(), "mopub native don't support getImageUrl()");
    }

    @Override
    public String getDesc() throws AdException {
        throw new AdException(placementId, getType(), "mopub native don't support getDesc()");
    }

    @Override
    public int getStarRating() {
        // Returns 0 instead of throwing, unlike the other metadata getters.
        return 0;
    }

    @Override
    public String getCallToAction() throws AdException {
        throw new AdException(placementId, getType(), "mopub native don't support getCallToAction()");
    }

    @Override
    public void destroy() {
        if (adLoader != null) {
            try {
                // The loader and listener are cleared only when the SDK destroy call returns
                // normally. After a reflective failure they stay set, and a later destroy tries
                // again.
                Method destroy = adLoader.getClass().getMethod("destroy");
                destroy.invoke(adLoader);
                adLoader = null;
                listener = null;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        // The loaded ad is destroyed separately, and the nativeAd field itself is not cleared
        // here.
        if (nativeAd != null) {
            try {
                Method destroy = nativeAd.getClass().getMethod("destroy");
                destroy.invoke(nativeAd);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void load() throws AdException {
        // Throws if loading is blocked; otherwise sets the status before the loader exists.
        super.load();
        try {
            initLoader();
            // The video binder maps the same view ids as the static one, except that mediaLayoutId
            // takes the place of mainImageId.
            if (videoLayoutId != -1) {
                Class mediaBCls = Class.forName("com.mopub.nativeads.MediaViewBinder$Builder");
                Constructor mediaBCon = mediaBCls.getConstructor(Integer.TYPE);
                Object mediaB = mediaBCon.newInstance(videoLayoutId);
                Method method = mediaB.getClass().getMethod("iconImageId", Integer.TYPE);
                method.invoke(mediaB, AdViewIds.adv_sdk_install_icon);
                method = mediaB.getClass().getMethod("titleId", Integer.TYPE);
                method.invoke(mediaB, AdViewIds.adv_sdk_title);
                method = mediaB.getClass().getMethod("textId", Integer.TYPE);
                method.invoke(mediaB, AdViewIds.adv_sdk_desc);
                method = mediaB.getClass().getMethod("privacyInformationIconImageId", Integer.TYPE);
                method.invoke(mediaB, AdViewIds.adv_sdk_corner_img);
                method = mediaB.getClass().getMethod("callToActionId", Integer.TYPE);
                method.invoke(mediaB, AdViewIds.adv_sdk_install_dl);
                method = mediaB.getClass().getMethod("mediaLayoutId", Integer.TYPE);
                method.invoke(mediaB, AdViewIds.adv_sdk_media_layout);

                Method buildM = mediaB.getClass().getMethod("build");
                Object binder = buildM.invoke(mediaB);
                Class videoCls = Class.forName("com.mopub.nativeads.MoPubVideoNativeAdRenderer");
                Constructor videoCon = videoCls.getConstructor(Class.forName("com.mopub.nativeads.MediaViewBinder"));
                Object video = videoCon.newInstance(binder);
                // registerAdRenderer is looked up by the MoPubAdRenderer type, so the video and
                // static renderers go through the same method.
                Method methodRegisterAdRenderer = adLoader.getClass().getMethod("registerAdRenderer",
                        Class.forName("com.mopub.nativeads.MoPubAdRenderer"));
                methodRegisterAdRenderer.invoke(adLoader, video);
            }

            // The static renderer is registered on every load, after any video renderer. Because
            // adLoader is reused, each load registers its renderers again on the same loader.
            Class builderC = Class.forName("com.mopub.nativeads.ViewBinder$Builder");
            Constructor builderCon = builderC.getConstructor(Integer.TYPE);
            Object builder = builderCon.newInstance(staticLayoutId);
            Method method = builder.getClass().getMethod("mainImageId", Integer.TYPE);
            method.invoke(builder, AdViewIds.adv_sdk_install_image);
            method = builder.getClass().getMethod("iconImageId", Integer.TYPE);
            method.invoke(builder, AdViewIds.adv_sdk_install_icon);
            method = builder.getClass().getMethod("titleId", Integer.TYPE);
            method.invoke(builder, AdViewIds.adv_sdk_title);
            method = builder.getClass().getMethod("textId", Integer.TYPE);
            method.invoke(builder, AdViewIds.adv_sdk_desc);
            method = builder.getClass().getMethod("callToActionId", Integer.TYPE);
            method.invoke(builder, AdViewIds.adv_sdk_install_dl);
            method = builder.getClass().getMethod("privacyInformationIconImageId", Integer.TYPE);
            method.invoke(builder, AdViewIds.adv_sdk_corner_img);
            Method build = builder.getClass().getMethod("build");
            Object binder = build.invoke(builder);
            Class adapterCls = Class.forName("com.mopub.nativeads.MoPubStaticNativeAdRenderer");
            Constructor adapterCon = adapterCls.getConstructor(Class.forName("com.mopub.nativeads.ViewBinder"));
            Object adapter = adapterCon.newInstance(binder);
            Method methodRegisterAdRenderer = adLoader.getClass().getMethod("registerAdRenderer",
                    Class.forName("com.mopub.nativeads.MoPubAdRenderer"));
            methodRegisterAdRenderer.invoke(adLoader, adapter);

            // The request is sent only after the renderers are registered, and its outcome arrives
            // later through MopubNativeHandler.
            Method req = adLoader.getClass().getMethod("makeRequest");
            req.invoke(adLoader);

        } catch (Exception e) {
            // Any failure in the steps above, including one raised inside an SDK call, becomes
            // AdException carrying the placement id.
            e.printStackTrace();
            throw new AdException(placementId, getType(), e.getMessage());
        }


    }

    public View createAdView() {
        // Returns null until a load has stored an SDK ad.
        if (nativeAd == null) return null;
        Method createAdViewM;
        try {
            createAdViewM = nativeAd.getClass().getMethod("createAdView", Context.class, ViewGroup.class);
            // The view is created with the application context and no parent. Any reflective
            // failure falls through to the final null return.
            return (View) createAdViewM.invoke(nativeAd, AdToolsApplication.getInstance(), null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return null;
    }

}
