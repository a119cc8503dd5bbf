/*
 * Tries ad placements in order until one starts, and reports failure once the list runs out. load
 * starts the head placement, and that placement's QueueCallback either reports it started or calls
 * loadNext for the next one. Placements are removed as they are tried, so the queue shrinks and
 * cannot be replayed.
 */
package jalvatix;

import android.support.annotation.NonNull;

import java.util.LinkedList;
import java.util.Queue;

public class AdQueue
{
  Queue<AdPlacement> queue;
  AdQueueListener listener;
  AdPlacement current;
  /**
   * Guards load so the queue can be started only once.
   */
  private boolean loading = false;

  public AdQueue(LinkedList<AdPlacement> placements)
  {
    this.queue = placements;
  }

  final void loadNext()
  {
    // poll removes the head. On an empty queue it returns null, current becomes null and the
    // listener's onFailed runs.
    this.current = this.queue.poll();
    if (this.current != null)
    {
      this.current.setLoadListener(new QueueCallback(this));
      try
      {
        this.current.load();
        return;
      }
      catch (AdRenderException ex)
      {
        // a source that fails to start ends the queue as a failure
      }
    }
    // Reached when the queue is empty and also when a placement's load throws; after a throw,
    // later placements are not tried.
    if (this.listener != null)
      this.listener.onFailed();
  }

  public void load()
    throws AdLoadException
  {
    if (this.loading)
      throw new AdLoadException("Loading an AdProvider more than once is not allowed");
    this.loading = true;
    loadNext();
  }

  /**
   * Set this before load; otherwise a failure of the first placement finds no listener and is
   * dropped.
   */
  public void setListener(@NonNull AdQueueListener listener)
  {
    this.listener = listener;
  }

  public AdPlacement getCurrent()
  {
    return this.current;
  }
}
