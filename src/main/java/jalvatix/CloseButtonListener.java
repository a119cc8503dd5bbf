/*
 * Callback type that CloseableAdView.showCloseButton() notifies when the close button turns
 * active.
 */
package jalvatix;

public abstract class CloseButtonListener {

  public abstract void onCloseButtonShown();
}
