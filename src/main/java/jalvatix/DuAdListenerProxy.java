/*
 * Receives the ad SDK's listener callbacks through a dynamic proxy and passes them on to the
 * owning DuNativeAd's NativeAdEventListener, matching callbacks by method name. onError and
 * onAdLoaded also set the owner's status field, and any other callback except onClick is ignored.
 */
package jalvatix;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class DuAdListenerProxy implements InvocationHandler {

    final DuNativeAd owner;

    DuAdListenerProxy(DuNativeAd owner) {
        this.owner = owner;
    }

    /**
     * Always returns null, so every proxied callback is handled as void. Reflective lookup
     * failures while reading the error propagate out of the listener call instead of being caught
     * here.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (method.getName().equals("onError")) {
            // status is set before the listener check, so it updates even when no listener is
            // set.
            owner.status = 9003;
            Class adErrorClz = Class.forName("com.duapps.ad.AdError");
            Method getErrorCodeMethod = adErrorClz.getMethod("getErrorCode");
            // args[1] is treated as the SDK error object, and its code and message are read before
            // the listener check.
            int errorCode = (int) getErrorCodeMethod.invoke(args[1]);
            Method getErrorMessage = adErrorClz.getMethod("getErrorMessage");
            String errorMsg = (String) getErrorMessage.invoke(args[1]);
            if (owner.listener != null) {
                owner.listener.onAdFailed(owner, errorCode, errorMsg);
            }
        } else if (method.getName().equals("onAdLoaded")) {
            owner.status = 9004;
            if (owner.listener != null) {
                owner.listener.onAdLoaded(owner);
            }
        } else if (method.getName().equals("onClick")) {
            if (owner.listener != null)
                owner.listener.onAdClicked(owner);
        }
        return null;
    }
}
