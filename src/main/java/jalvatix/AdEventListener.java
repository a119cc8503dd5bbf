package jalvatix;

import io.display.adapters.admob.InterstitialAdapter;

/**
 * Forwards opened, closed and clicked to the adapter listener. Left-app and prepared events are
 * dropped, and a null listener is skipped.
 */
public class AdEventListener
  implements AdStateListener
{
  final InterstitialAdapter adapter;

  public AdEventListener(InterstitialAdapter paramInterstitialAdapter)
  {
    this.adapter = paramInterstitialAdapter;
  }

  @Override
  public void onClosed(AdPlacement paramAdPlacement)
  {
    if (this.adapter.mListener != null)
      this.adapter.mListener.onAdClosed();
  }

  @Override
  public void onOpened(AdPlacement paramAdPlacement)
  {
    if (this.adapter.mListener != null)
      this.adapter.mListener.onAdOpened();
  }

  @Override
  public void onLeftApp(AdPlacement paramAdPlacement)
  {
  }

  @Override
  public void onPrepared(AdPlacement paramAdPlacement)
  {
  }

  @Override
  public void onAdFailedToShow(AdPlacement paramAdPlacement)
  {
  }

  @Override
  public void onAdCompleted(AdPlacement paramAdPlacement)
  {
  }

  @Override
  public void onClicked(AdPlacement paramAdPlacement)
  {
    if (this.adapter.mListener != null)
      this.adapter.mListener.onAdClicked();
  }
}
