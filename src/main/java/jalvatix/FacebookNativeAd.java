/*
 * Adapts the SDK's native ad to NativeAdBase by reflection, creating it on the first load with a
 * dynamic-proxy listener that reports back through FacebookAdListenerProxy. Once loaded, the text
 * getters read headline, body, call to action and social context from the SDK object. The view
 * methods pass that object together with the stored layout view to SDK constructors and
 * registration calls. Each reflective failure is rethrown as AdException with the placement id and
 * type "fb". destroy releases the SDK object and clears the listener and layout.
 */
package jalvatix;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

/**
 * Reflective wrapper around the Facebook native ad. createView and registerViews require a layout
 * set through setNativeLayout.
 */
public class FacebookNativeAd extends NativeAdBase {
    String placementId;
    /**
     * Read by FacebookAdListenerProxy; while it is null, callbacks only update status.
     */
    NativeAdEventListener listener;
    private Object nativeAd;
    /**
     * Passed to the options-view constructor by createView, and cast to ViewGroup by
     * registerViews, which adds the ad view into it.
     */
    private View nativeLayout;
    private ExtraAdListener extraListener;

    public FacebookNativeAd(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Creates the SDK object only once, so repeated loads reuse it and its listener. The setter is
     * looked up with getDeclaredMethod on com.facebook.ads.NativeAdBase rather than on the runtime
     * class.
     */
    private void createNativeAd() throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        if (nativeAd == null) {
            Class nativeAdClz = Class.forName("com.facebook.ads.NativeAd");
            Constructor constructor = nativeAdClz.getConstructor(Context.class, String.class);
            nativeAd = constructor.newInstance(AdToolsApplication.getInstance(), placementId);
            Class nativeAdListenerCls = Class.forName("com.facebook.ads.NativeAdListener");
            Method setAdListenerMethod = Class.forName("com.facebook.ads.NativeAdBase").getDeclaredMethod("setAdListener", nativeAdListenerCls);
            // The proxy is built in the listener interface's class loader so that it can implement
            // that interface.
            Object proxy = Proxy.newProxyInstance(nativeAdListenerCls.getClassLoader(), new Class[]{nativeAdListenerCls}, new FacebookAdListenerProxy(this));
            setAdListenerMethod.invoke(nativeAd, proxy);
        }
    }

    @Override
    public View createView(Context context) throws AdException {
        if (nativeLayout == null)
            throw new AdException(placementId, getType(), "fb native ad need a NativeLayout to create AdChoiceView");
        try {
            Class cls = Class.forName("com.facebook.ads.AdOptionsView");
            // The constructor takes the SDK's NativeAdBase and NativeAdLayout types, so
            // nativeLayout must be a NativeAdLayout at run time or newInstance fails and
            // AdException is thrown.
            Constructor constructor = cls.getConstructor(Context.class, Class.forName("com.facebook.ads.NativeAdBase"), Class.forName("com.facebook.ads.NativeAdLayout"));
            return (View) constructor.newInstance(context, nativeAd, nativeLayout);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public String getType() {
        return "fb";
    }

    @Override
    public void bindView(View view) throws AdException {
        try {
            Method method = nativeAd.getClass().getMethod("registerViewForInteraction", View.class);
            method.invoke(nativeAd, view);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    /**
     * Registers the ad with media view, icon and clickable views, then adds nativeView to the
     * layout. addView runs only after registration succeeds, and if nativeView already has a
     * parent, Android's addView throws IllegalStateException, which is reported as AdException.
     */
    public void registerViews(View nativeView, View mediaView, View iconImageView, List clickableViews) throws AdException {
        if (nativeLayout == null)
            throw new AdException(placementId, getType(), "fb native ad need a NativeLayout,call setNativeLayout() first");
        try {
            Class mediaViewClz = Class.forName("com.facebook.ads.MediaView");
            // mediaView must be an SDK MediaView at run time, or invoke fails with
            // IllegalArgumentException.
            Method method = nativeAd.getClass().getMethod("registerViewForInteraction",
                    View.class, mediaViewClz, ImageView.class, List.class);
            method.invoke(nativeAd, nativeView, mediaView, iconImageView, clickableViews);
            ((ViewGroup) nativeLayout).addView(nativeView);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public void registerViewForInteraction(View nativeView, List clickableViews) throws AdException {
        // Always throws, so callers must use registerViews for this ad type.
        throw new AdException(placementId, getType(), "fb native ad should call registerViewForInteraction(View view,View mediaView,View iconView,List<View> viewList");
    }

    @Override
    public void setListener(NativeAdEventListener listener) {
        this.listener = listener;
    }

    public void setExtraListener(ExtraAdListener listener) {
        this.extraListener = listener;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public String getTitle() throws AdException {
        try {
            Method titleMethod = nativeAd.getClass().getMethod("getAdHeadline");
            return (String) titleMethod.invoke(nativeAd);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public String getDesc() throws AdException {
        try {
            Method method = nativeAd.getClass().getMethod("getAdBodyText");
            return (String) method.invoke(nativeAd);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public int getStarRating() {
        // Fixed -1; no rating is read from the SDK.
        return -1;
    }

    @Override
    public String getCallToAction() throws AdException {
        try {
            Method method = nativeAd.getClass().getMethod("getAdCallToAction");
            return (String) method.invoke(nativeAd);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public void destroy() throws AdException {
        if (nativeAd == null)
            return;
        try {
            Method method = nativeAd.getClass().getMethod("destroy");
            method.invoke(nativeAd);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
        // Reached only when the SDK destroy call succeeded; if it throws, all three fields keep
        // their values.
        nativeAd = null;
        listener = null;
        nativeLayout = null;
    }

    @Override
    public void load() throws AdException {
        super.load();
        try {
            createNativeAd();
            // The result arrives through FacebookAdListenerProxy callbacks.
            Method method = nativeAd.getClass().getMethod("loadAd");
            method.invoke(nativeAd);
        } catch (Exception e) {
            e.printStackTrace();
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    public void setNativeLayout(View layout) {
        this.nativeLayout = layout;
    }

    public String getSocialContext() throws AdException {
        try {
            Method method = nativeAd.getClass().getMethod("getAdSocialContext");
            return (String) method.invoke(nativeAd);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }
}
