package jalvatix;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Handles tracking events called on the proxy instance of the interstitial.
 */
class AdInvocationHandler implements InvocationHandler {
    /**
     * The owner of this proxy.
     */
    final MoPubInterstitialAd owner;

    /**
     * @param owner the owner of this proxy
     */
    AdInvocationHandler(final MoPubInterstitialAd owner) {
        this.owner = owner;
    }

    /**
     * Notifies the owning {@link MoPubInterstitialAd#listener} of the interstitial listener events.
     * @param receiver the proxy instance the method was invoked on
     * @param method the method being invoked
     * @param args the arguments of the invoked listener method
     * @return {@code null} to flag no value needs to be returned
     */
    @Override
    public Object invoke(final Object receiver, final Method method, final Object[] args) {
        // Dispatch goes by method name alone. Any other method, including Object methods called on
        // the proxy, falls through and returns null.
        if (method.getName().equals("onInterstitialFailed")) {
            // The status is set before the listener runs, so the listener already sees the new
            // status.
            owner.status = 9003;
            // The string form of the second argument becomes the error text, reported with code
            // -1.
            final String error = args[1].toString();

            if (owner.listener != null) {
                owner.listener.onAdFailed(owner, -1, error);
            }
        } else if (method.getName().equals("onInterstitialLoaded")) {
            owner.status = 9004;

            if (owner.listener != null) {
                owner.listener.onAdLoaded(owner);
            }
        } else if (method.getName().equals("onInterstitialClicked")) {
            if (owner.listener != null) {
                owner.listener.onAdClicked(owner);
            }
        } else if (method.getName().equals("onInterstitialDismissed")) {
            if (owner.listener != null) {
                owner.listener.onAdClosed(owner);
            }
        } else if (method.getName().equals("onInterstitialShown")) {
            if (owner.listener != null) {
                owner.listener.onAdShown(owner);
            }
        }

        return null;
    }
}
