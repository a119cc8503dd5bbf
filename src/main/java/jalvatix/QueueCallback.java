/*
 * Player listener for the queue's current placement. When the placement starts, it is passed to
 * the queue listener's setAd.
 */
package jalvatix;

class QueueCallback extends PlayerListener
{
  final AdQueue owner;

  QueueCallback(AdQueue queue)
  {
    this.owner = queue;
  }

  @Override
  public void onFinished()
  {
    // When a placement finishes, an empty queue ends in failure; otherwise the next placement is
    // loaded.
    if (this.owner.queue.isEmpty())
    {
      if (this.owner.listener != null)
        this.owner.listener.onFailed();
    }
    else
      this.owner.loadNext();
  }

  @Override
  public void onStarted()
  {
    if (this.owner.listener != null)
      this.owner.listener.setAd(this.owner.current);
  }
}
