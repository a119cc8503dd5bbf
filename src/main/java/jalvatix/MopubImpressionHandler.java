/*
 * Forwards MoPub native impression and click callbacks, received through a dynamic proxy, to the
 * owning MopubNativeAd's NativeAdEventListener if one is set. Other methods are ignored, and every
 * call returns null.
 */
package jalvatix;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class MopubImpressionHandler implements InvocationHandler {
    final MopubNativeAd adapter;

    MopubImpressionHandler(MopubNativeAd ad) {
        adapter = ad;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getName().equals("onImpression")) {
            if (adapter.listener != null) {
                adapter.listener.onAdImpression(adapter);
            }
        } else if (method.getName().equals("onClick")) {
            if (adapter.listener != null) {
                adapter.listener.onAdClicked(adapter);
            }
        }
        return null;
    }
}
