/*
 * Receives the outcome of an ad request made for an interstitial adapter. On success it wires the
 * queue to the adapter through AdListenerBridge and starts it. Each failure reaches the adapter's
 * listener as onAdFailedToLoad(0).
 */
package jalvatix;

import io.display.adapters.admob.InterstitialAdapter;

public class AdapterFailureListener
  implements AdRequestListener
{
  final InterstitialAdapter adapter;

  public AdapterFailureListener(InterstitialAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public void onFailed()
  {
    if (this.adapter.mListener != null)
      this.adapter.mListener.onAdFailedToLoad(0);
  }

  @Override
  public void load(AdQueue queue)
  {
    // The bridge is attached before load, so the start or failure of the first placement reaches
    // the adapter.
    queue.setListener(new AdListenerBridge(this));
    try
    {
      queue.load();
    }
    catch (AdLoadException e)
    {
      // Reached only when this queue was already loaded once.
      if (this.adapter.mListener != null)
        this.adapter.mListener.onAdFailedToLoad(0);
      e.printStackTrace();
    }
  }
}
