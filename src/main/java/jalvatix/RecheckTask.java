/*
 * Runnable posted by OverlayRequest.scheduleCheck that calls recheck on its request.
 */
package jalvatix;

class RecheckTask
  implements Runnable
{
  final OverlayRequest owner;

  RecheckTask(OverlayRequest request)
  {
    this.owner = request;
  }

  @Override
  public void run()
  {
    this.owner.recheck();
  }
}
