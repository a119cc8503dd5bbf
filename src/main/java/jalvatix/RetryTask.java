package jalvatix;

/**
 * Holds the request strongly until the posted run fires.
 */
class RetryTask
  implements Runnable
{
  final PermissionActivityRequest owner;

  RetryTask(PermissionActivityRequest paramPermissionActivityRequest)
  {
    this.owner = paramPermissionActivityRequest;
  }

  @Override
  public void run()
  {
    this.owner.recheck();
  }
}
