/*
 * Routes rewarded-video callbacks from the Google Mobile Ads SDK, which arrive through a dynamic
 * proxy, to the owning AdMobNewRewardedVideo. Each call is matched by method name. Load results
 * also update the adapter's status field, and every event goes to the adapter's RewardListener
 * when one is set.
 */
package jalvatix;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class AdMobNewRewardListener implements InvocationHandler {
    final AdMobNewRewardedVideo adapter;

    AdMobNewRewardListener(AdMobNewRewardedVideo ad) {
        adapter = ad;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getName().equals("onRewardedVideoAdFailedToLoad")) {
            adapter.status = 9003;
            // The SDK passes the error code as the first argument. It is unboxed to int, and the
            // message is left empty.
            int errCode = (int) args[0];
            if (adapter.listener != null) adapter.listener.onAdFailed(adapter, errCode, "");
        } else if (method.getName().equals("onRewardedVideoAdLoaded")) {
            adapter.status = 9004;
            if (adapter.listener != null) adapter.listener.onAdLoaded(adapter);
        } else if (method.getName().equals("onRewardedVideoAdOpened")) {
            if (adapter.listener != null) adapter.listener.onAdOpened(adapter);
        } else if (method.getName().equals("onRewardedVideoAdClosed")) {
            if (adapter.listener != null) adapter.listener.onAdClosed(adapter);
        } else if (method.getName().equals("onRewardedVideoAdLeftApplication")) {
            if (adapter.listener != null) adapter.listener.onLeftApplication(adapter);
        } else if (method.getName().equals("onRewarded")) {
            if (adapter.listener != null) adapter.listener.onRewarded(adapter);
        } else if (method.getName().equals("onRewardedVideoStarted")) {
            if (adapter.listener != null) adapter.listener.onVideoStarted(adapter);
        }
        // Method names that match no branch are ignored, and every call returns null.
        return null;
    }
}
