package jalvatix;

import io.display.adapters.admob.InterstitialAdapter;

public class AdapterRewardListener
  implements AdCallback
{
  final InterstitialAdapter adapter;

  public AdapterRewardListener(InterstitialAdapter adapter)
  {
    this.adapter = adapter;
  }

  /**
   * A completed reward triggers a new ad request for the same adapter id. Failures are ignored.
   */
  @Override
  public void onComplete()
  {
    this.adapter.requestAd(this.adapter.id);
  }

  @Override
  public void onFailure(String message)
  {
  }
}
