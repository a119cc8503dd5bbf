/*
 * Receives MoPub native network callbacks through a dynamic proxy and updates the owning
 * MopubNativeAd. A failure sets status 9003 and reports args[0] as text with code -1. A successful
 * load sets 9004 and stores the SDK ad.
 */
package jalvatix;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

class MopubNativeHandler implements InvocationHandler {
    final MopubNativeAd adapter;
    MopubNativeHandler(MopubNativeAd ad){
        adapter = ad;
    }
    @Override
    public Object invoke(Object receiver, Method method, Object[] args)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (method.getName().equals("onNativeFail")) {
            adapter.status = 9003;
            if (adapter.listener != null) {
                adapter.listener.onAdFailed(adapter, -1, args[0].toString());
            }
        } else if (method.getName().equals("onNativeLoad")) {
            adapter.status = 9004;
            adapter.nativeAd = args[0];
            // The event-listener proxy is attached before onAdLoaded fires, so impressions and
            // clicks are routed from the moment the caller sees the ad. A reflective exception
            // here leaves invoke before that listener is notified.
            Class listenerClass = Class.forName("com.mopub.nativeads.NativeAd$MoPubNativeEventListener");
            Object proxy = Proxy.newProxyInstance(listenerClass.getClassLoader(),
                    new Class[]{listenerClass}, new MopubImpressionHandler(adapter));
            Method setEventListener = adapter.nativeAd.getClass().getMethod("setMoPubNativeEventListener", listenerClass);
            setEventListener.invoke(adapter.nativeAd, proxy);

            if (adapter.listener != null) {
                adapter.listener.onAdLoaded(adapter);
            }
        }
        return null;
    }
}
