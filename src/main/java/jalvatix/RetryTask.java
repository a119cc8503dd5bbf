/*
 * Runnable posted by PermissionActivityRequest.scheduleCheck that calls recheck on its request.
 */
package jalvatix;

class RetryTask
  implements Runnable
{
  final PermissionActivityRequest owner;

  RetryTask(PermissionActivityRequest request)
  {
    this.owner = request;
  }

  @Override
  public void run()
  {
    this.owner.recheck();
  }
}
