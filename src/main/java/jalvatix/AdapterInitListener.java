package jalvatix;

import io.display.adapters.admob.InterstitialAdapter;

public class AdapterInitListener
  implements AdCallback
{
  final InterstitialAdapter adapter;

  public AdapterInitListener(InterstitialAdapter adapter)
  {
    this.adapter = adapter;
  }

  /**
   * Once the SDK has started, the adapter requests an ad for its id. A failed start is ignored.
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
