package jalvatix;

/**
 * onGranted moves the request forward; onDenied ends it as denied.
 */
public abstract interface PermissionCallback
{
  public abstract void onGranted();

  public abstract void onDenied();
}
