/*
 * Forwards the ad SDK's listener callbacks, received through a dynamic proxy, to the owning
 * EtapNativeAd's StateCallback by method name. While that callback is null, every call is dropped,
 * including the load result.
 */
package jalvatix;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class EtapAdListenerProxy implements InvocationHandler {

    final EtapNativeAd owner;

    EtapAdListenerProxy(EtapNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (owner.listener != null) {
            switch (method.getName()) {
                case "onAdLoadFinish":
                    // The loaded result arrives as args[0] and is stored on the owner before
                    // notifying, so the owner's getters can read its ad list.
                    owner.nativeAd = args[0];
                    owner.listener.onAdLoaded(owner.nativeAd);
                    break;
                case "onAdError":
                    owner.listener.onAdFailed(args[0]);
                    break;
                case "onAdShowed":
                    owner.listener.onAdShown();
                    break;
                case "onAdClosed":
                    owner.listener.onAdClosed();
                    break;
                case "onAdClicked":
                    owner.listener.onAdClicked();
                    break;
            }
        }
        return null;
    }
}
