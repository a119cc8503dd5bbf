/*
 * Receives the SDK's native-ad listener callbacks through a dynamic proxy and forwards them by
 * method name to the owning FacebookNativeAd's NativeAdEventListener. Error and load callbacks set
 * the owner's status. Click and impression callbacks only notify, and media-download or unknown
 * callbacks are ignored.
 */
package jalvatix;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class FacebookAdListenerProxy implements InvocationHandler {

    final FacebookNativeAd owner;

    FacebookAdListenerProxy(FacebookNativeAd owner) {
        this.owner = owner;
    }

    /**
     * Returns null for every callback. Reflective failures while reading the error object
     * propagate out of the listener call rather than being caught.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (method.getName()) {
            case "onError":
                // status updates even with no listener. The error fields are read only when a
                // listener is set.
                owner.status = 9003;
                if (owner.listener != null) {
                    Class adErrorClz = Class.forName("com.facebook.ads.AdError");
                    Method getErrorCode = adErrorClz.getMethod("getErrorCode");
                    // args[1] is treated as the SDK error object, and its code and message are
                    // read reflectively.
                    int errorCode = (int) getErrorCode.invoke(args[1]);
                    Method getErrorMessage = adErrorClz.getMethod("getErrorMessage");
                    String errorMessage = (String) getErrorMessage.invoke(args[1]);
                    owner.listener.onAdFailed(owner, errorCode, errorMessage);
                }
                break;

            case "onAdLoaded":
                owner.status = 9004;
                if (owner.listener != null)
                    owner.listener.onAdLoaded(owner);
                break;

            case "onAdClicked":
                if (owner.listener != null)
                    owner.listener.onAdClicked(owner);
                break;

            case "onMediaDownloaded":
                break;

            // The SDK's impression-logging callback is reported as onAdImpression.
            case "onLoggingImpression":
                if (owner.listener != null)
                    owner.listener.onAdImpression(owner);
                break;
        }
        return null;
    }
}
