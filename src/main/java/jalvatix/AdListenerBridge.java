/*
 * Links an ad queue back to the adapter. A queue failure becomes a load failure with code 0, and
 * the placement that starts is stored on the adapter.
 */
package jalvatix;

class AdListenerBridge
  implements AdQueueListener
{
  final AdapterFailureListener owner;

  AdListenerBridge(AdapterFailureListener owner)
  {
    this.owner = owner;
  }

  @Override
  public void onFailed()
  {
    if (this.owner.adapter.mListener != null)
      this.owner.adapter.mListener.onAdFailedToLoad(0);
  }

  @Override
  public void setAd(AdPlacement ad)
  {
    // Overwritten each time a placement in the queue starts, so the adapter holds the latest one.
    this.owner.adapter.mAd = ad;
  }
}
