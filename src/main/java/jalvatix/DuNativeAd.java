/*
 * Wraps the SDK's native ad object, reached only through reflection, behind the NativeAdBase
 * contract. load creates the SDK object once and attaches a dynamic-proxy listener that reports
 * back through DuAdListenerProxy, then starts the SDK load. View, binding and text methods call
 * the SDK object by method name and turn every failure into AdException tagged with the placement
 * id and type "da". destroy drops the SDK object so that a later load builds a fresh one.
 */
package jalvatix;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

public class DuNativeAd extends NativeAdBase {
    /**
     * Package-visible so DuAdListenerProxy can forward callbacks to it. While it is null,
     * callbacks only update status.
     */
    NativeAdEventListener listener;
    private String placementId;
    private String extraId;
    private String extraTag;
    /**
     * SDK ad instance, null until the first load and again after destroy. A call made while it is
     * null hits nativeAd.getClass() inside the try and is reported as AdException.
     */
    private Object nativeAd;

    public DuNativeAd(String placementId, String extraId, String extraTag) {
        this.placementId = placementId;
        this.extraId = extraId;
        this.extraTag = extraTag;
    }

    /**
     * Idempotent: it returns early when an SDK object already exists, so repeated loads reuse it
     * and its listener. placementId must parse as an int, otherwise NumberFormatException reaches
     * load and becomes AdException.
     */
    private void createNativeAd() throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        if (nativeAd != null) {
            return;
        }
        Class nativeAdCls = Class.forName("com.duapps.ad.DuNativeAd");
        Constructor nativeAdCons = nativeAdCls.getConstructor(Context.class, int.class, int.class);
        nativeAd = nativeAdCons.newInstance(AdToolsApplication.getInstance(), Integer.parseInt(placementId), 1);
        Class duAdListenerCls = Class.forName("com.duapps.ad.DuAdListener");
        // getDeclaredMethod searches only methods declared on the runtime class itself, not
        // inherited ones.
        Method setDuAdListenerMethod = nativeAd.getClass().getDeclaredMethod("setMobulaAdListener", duAdListenerCls);
        // The proxy is defined in the listener interface's class loader so that it can implement
        // that interface.
        Object proxy = Proxy.newProxyInstance(duAdListenerCls.getClassLoader(), new Class[]{duAdListenerCls}, new DuAdListenerProxy(this));
        setDuAdListenerMethod.invoke(nativeAd, proxy);
    }

    @Override
    public View createView(Context context) throws AdException {
        try {
            Class cls = Class.forName("com.duapps.ad.DuAdChoicesView");
            Constructor constructor = cls.getConstructor(Context.class, Class.forName("com.duapps.ad.DuNativeAd"), boolean.class);
            return (View) constructor.newInstance(context, nativeAd, true);
        } catch (Exception e) {
            // Any reflective or SDK failure, including a null nativeAd before load, ends here as
            // AdException carrying the cause's message.
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public String getType() {
        return "da";
    }

    @Override
    public void bindView(View view) throws AdException {
        try {
            // Uses the single-View overload, while registerViewForInteraction below uses the
            // overload that takes a View plus a List of click views.
            Method method = nativeAd.getClass().getMethod("registerViewForInteraction", View.class);
            method.invoke(nativeAd, view);
        } catch (Exception e) {
            e.printStackTrace();
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public void registerViewForInteraction(View view, List clickViews) throws AdException {
        try {
            Method method = nativeAd.getClass().getMethod("registerViewForInteraction", View.class, List.class);
            method.invoke(nativeAd, view, clickViews);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public void setListener(NativeAdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public String getExtraId() {
        return extraId;
    }

    public String getExtraTag() {
        return extraTag;
    }

    @Override
    public String getTitle() throws AdException {
        try {
            Method method = nativeAd.getClass().getMethod("getTitle");
            return (String) method.invoke(nativeAd);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public String getIconUrl() throws AdException {
        try {
            Method method = nativeAd.getClass().getMethod("getIconUrl");
            return (String) method.invoke(nativeAd);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public String getImageUrl() throws AdException {
        try {
            Method method = nativeAd.getClass().getMethod("getImageUrl");
            return (String) method.invoke(nativeAd);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public String getDesc() throws AdException {
        try {
            // getDesc is backed by the SDK's short description.
            Method method = nativeAd.getClass().getMethod("getShortDesc");
            return (String) method.invoke(nativeAd);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public int getStarRating() throws AdException {
        try {
            Method method = nativeAd.getClass().getMethod("getRatings");
            // The SDK's float rating is rounded to whole stars. A null result fails the unboxing
            // and is reported as AdException.
            return Math.round((Float) method.invoke(nativeAd));
        } catch (Exception e) {
            e.printStackTrace();
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public String getCallToAction() throws AdException {
        try {
            Method method = nativeAd.getClass().getMethod("getCallToAction");
            return (String) method.invoke(nativeAd);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public void destroy() throws AdException {
        if (nativeAd == null) {
            return;
        }
        try {
            // The method name "destory" is looked up as written. If the lookup or the call fails,
            // AdException is thrown and nativeAd keeps its value.
            Method method = nativeAd.getClass().getMethod("destory");
            method.invoke(nativeAd);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
        // Clearing the reference makes the next load create a new SDK object through
        // createNativeAd.
        nativeAd = null;
    }

    @Override
    public void load() throws AdException {
        // super.load() runs before the SDK object is created or loaded.
        super.load();
        try {
            createNativeAd();
            // The outcome comes back through the proxy callbacks, which set status and notify the
            // listener.
            Method method = nativeAd.getClass().getMethod("load");
            method.invoke(nativeAd);
        } catch (Exception e) {
            e.printStackTrace();
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }
}
