/*
 * Turns Fluct SDK rewarded-video listener calls, received through a dynamic proxy, into events on
 * the owning FluctRewardedVideo's RewardListener. Calls are matched by method name. Both failure
 * callbacks set status 9003, a successful load sets 9004, and every call returns null.
 */
package jalvatix;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class FluctListenerHandler implements InvocationHandler {
    final FluctRewardedVideo adapter;
    FluctListenerHandler(FluctRewardedVideo ad) {
        adapter = ad;
    }
    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (method.getName().equals("onFailedToLoad")) {
            adapter.status = 9003;
            // The error object is the third argument. Its getCode result, read through reflection,
            // becomes the message text, while the numeric code is always -1. The lookup happens
            // only when a listener is set, and its reflective exceptions propagate out of invoke.
            Object error = args[2];
            if (adapter.listener != null) {
                adapter.listener.onAdFailed(adapter, -1, String.valueOf(error.getClass().getMethod("getCode").invoke(error)));
            }
        } else if (method.getName().equals("onFailedToPlay")) {
            // A playback failure is reported exactly like a load failure, including the status
            // change.
            adapter.status = 9003;
            Object error = args[2];
            if (adapter.listener != null) {
                adapter.listener.onAdFailed(adapter, -1, String.valueOf(error.getClass().getMethod("getCode").invoke(error)));
            }
        } else if (method.getName().equals("onLoaded")) {
            adapter.status = 9004;
            if (adapter.listener != null) {
                adapter.listener.onAdLoaded(adapter);
            }
        } else if (method.getName().equals("onOpened")) {
            if (adapter.listener != null) {
                adapter.listener.onAdOpened(adapter);
            }
        } else if (method.getName().equals("onClosed")) {
            if (adapter.listener != null) {
                adapter.listener.onAdClosed(adapter);
            }
        } else if (method.getName().equals("onShouldReward")) {
            if (adapter.listener != null) adapter.listener.onRewarded(adapter);
        } else if (method.getName().equals("onStarted")) {
            if (adapter.listener != null) {
                adapter.listener.onVideoStarted(adapter);
            }
        }
        return null;
    }
}
