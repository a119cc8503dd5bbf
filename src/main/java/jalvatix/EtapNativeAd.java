/*
 * Wraps the SDK's native ad behind NativeAdBase using reflection. load builds a request through
 * the SDK builder with a proxy listener and starts it with a static load call. The result reaches
 * nativeAd only through EtapAdListenerProxy calling the StateCallback built in setListener, so
 * setListener has to come before load for the result to be kept. Title and icon come from the
 * first entry of the result's ad list, and the other content getters return fixed values.
 */
package jalvatix;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

public class EtapNativeAd extends NativeAdBase{
    private String placementId;
    /**
     * Adapter built by setListener and read by EtapAdListenerProxy, which skips every callback
     * while this is null.
     */
    StateCallback listener;
    /**
     * Result object delivered by onAdLoadFinish, holding the ad list that getAds reads.
     */
    Object nativeAd;

    public EtapNativeAd(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Any failure, such as an empty list or a nativeAd that is still null, becomes AdException.
     */
    private Object getAdAt(int index) throws AdException {
        try {
            return getAds().get(index);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    private List getAds() throws AdException {
        try {
            Method method = nativeAd.getClass().getMethod("getAds");
            return (List) method.invoke(nativeAd);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public View createView(Context context) {
        return null;
    }

    @Override
    public String getType() {
        return "bat";
    }

    @Override
    public void bindView(View view) throws AdException {
        // A null view is ignored rather than reported.
        if(view == null){
            return;
        }
        try {
           Class adClz = nativeAd.getClass();
            Object adObj = getAdAt(0);
            // Registration is called on the result object, with the first ad as the second
            // argument.
            Method method = adClz.getMethod("registerView",View.class,Class.forName("com.etap.Ad"));
            method.invoke(nativeAd,view,adObj);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }

    }

    @Override
    public void registerViewForInteraction(View view, List list) {

    }

    @Override
    public void setListener(final NativeAdEventListener listener) {
        // Each SDK event is forwarded to the caller's listener with this wrapper as the ad, and
        // load and failure also set status. The captured listener is called without a null check,
        // so it must not be null.
        this.listener = new StateCallback() {
            @Override
            public void onAdShown() {
                listener.onAdImpression(EtapNativeAd.this);
            }

            @Override
            public void onAdLoaded(Object ad) {
                status = 9004;
                listener.onAdLoaded(EtapNativeAd.this);
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailed(Object error) {
                status = 9003;
                // The error object is turned into text with String.valueOf, and code -1 is
                // reported because no numeric code is taken from it.
                listener.onAdFailed(EtapNativeAd.this, -1, String.valueOf(error));
            }

            @Override
            public void onAdClicked() {
                listener.onAdClicked(EtapNativeAd.this);
            }
        };
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public String getTitle() throws AdException {
        try {
            Object adObj = getAdAt(0);
            Method method = adObj.getClass().getMethod("getName");
            return (String) method.invoke(adObj);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public String getIconUrl() throws AdException {
        try {
            Object adObj = getAdAt(0);
            Method method = adObj.getClass().getMethod("getIcon");
            return (String) method.invoke(adObj);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public int getStarRating() {
        return 0;
    }

    @Override
    public String getCallToAction() {
        return null;
    }

    @Override
    public void destroy() {
        // Only drops the reference; no SDK release call is made.
        nativeAd = null;
    }

    @Override
    public void load() throws AdException {
        super.load();
        try {
           Object listenerProxy = Proxy.newProxyInstance(Class.forName("com.etap.IAdListener").getClassLoader(),new Class[]{Class.forName("com.etap.IAdListener")},new EtapAdListenerProxy(this));
           Class cls =  Class.forName("com.etap.EtapBuild$Builder");
            Constructor constructor = cls.getConstructor(Context.class,String.class,int.class,Class.forName("com.etap.IAdListener"));
            // The builder receives the application context, the placement id, the int argument 2
            // and the listener proxy; build() yields the request passed to the static load.
            Object builderObj = constructor.newInstance(AdToolsApplication.getInstance(),placementId,2,listenerProxy);
            Method method = builderObj.getClass().getMethod("build");
            Object etapBuild = method.invoke(builderObj);
            Class libCls = Class.forName("com.etap.EtapLib");
            Method load = libCls.getMethod("load",Class.forName("com.etap.EtapBuild"));
            load.invoke(null,etapBuild);
        } catch (Exception e) {
            e.printStackTrace();
            throw new AdException(placementId, getType(), e.getMessage());
        }

    }
}
