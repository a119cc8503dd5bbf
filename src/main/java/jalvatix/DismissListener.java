/*
 * Callback that CloseClickListener invokes after it releases a CloseableAdView.
 */
package jalvatix;

public abstract class DismissListener {
  public abstract void onDismiss();
}
