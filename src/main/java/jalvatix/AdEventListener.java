/*
 * Forwards ad lifecycle events to the listener held by an interstitial adapter. Only close, open
 * and click are passed on, and each is dropped when that listener is null.
 */
package jalvatix;

import io.display.adapters.admob.InterstitialAdapter;

public class AdEventListener
  implements AdStateListener
{
  final InterstitialAdapter adapter;

  public AdEventListener(InterstitialAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public void onClosed(AdPlacement ad)
  {
    // The null check lets an event arrive before a listener is set, or after it is cleared,
    // without throwing.
    if (this.adapter.mListener != null)
      this.adapter.mListener.onAdClosed();
  }

  @Override
  public void onOpened(AdPlacement ad)
  {
    if (this.adapter.mListener != null)
      this.adapter.mListener.onAdOpened();
  }

  /**
   * Leaving the app, preparation, show failure and completion are not forwarded to the adapter.
   */
  @Override
  public void onLeftApp(AdPlacement ad)
  {
  }

  @Override
  public void onPrepared(AdPlacement ad)
  {
  }

  @Override
  public void onAdFailedToShow(AdPlacement ad)
  {
  }

  @Override
  public void onAdCompleted(AdPlacement ad)
  {
  }

  @Override
  public void onClicked(AdPlacement ad)
  {
    if (this.adapter.mListener != null)
      this.adapter.mListener.onAdClicked();
  }
}
