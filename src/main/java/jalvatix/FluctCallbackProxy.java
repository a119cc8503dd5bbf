/*
 * Proxy handler that turns calls on a reflectively implemented listener into the ad's callback
 * events, choosing by method name alone. Error details come by reflection from the error object's
 * getType and getDescription methods. Other method names are ignored, and every call returns null.
 */
package jalvatix;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class FluctCallbackProxy implements InvocationHandler {
    final FluctInterstitialAd ad;

    FluctCallbackProxy(FluctInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
            throws IllegalAccessException, NoSuchMethodException,
                   InvocationTargetException {
        if (method.getName().equals("onError")) {
            // The status is set before the callback null check, so it is recorded even when no
            // callback is registered.
            ad.status = 9003;
            Object error = args[0];
            Enum errorType = (Enum) error.getClass()
                                         .getMethod("getType")
                                         .invoke(error);
            String description = (String) error.getClass()
                                         .getMethod("getDescription")
                                         .invoke(error);
            // The ordinal of the error type enum is passed as the numeric error code.
            if (ad.callback != null) ad.callback.onAdFailed(ad, errorType.ordinal(), description);
        } else if (method.getName().equals("onTap")) {
            if (ad.callback != null) ad.callback.onAdClicked(ad);
        } else if (method.getName().equals("onClose")) {
            if (ad.callback != null) ad.callback.onAdClosed(ad);
        } else if (method.getName().equals("onDisplayDone")) {
            if (ad.callback != null) {
                ad.callback.onAdShown(ad);
            }
        }
        return null;
    }
}
