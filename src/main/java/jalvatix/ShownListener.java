/*
 * Callback that CloseableAdView.notifyShown() calls once the ad has appeared.
 */
package jalvatix;

public abstract class ShownListener {

    public abstract void onShow();
}
