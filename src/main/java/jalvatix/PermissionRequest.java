package jalvatix;

/**
 * Set callbacks and the rationale before calling request. Setters return this for chaining.
 */
public abstract interface PermissionRequest
{
  public abstract PermissionRequest setOnGranted(ResultCallback paramResultCallback);

  public abstract PermissionRequest setRationale(RationaleListener paramRationaleListener);

  public abstract PermissionRequest setOnDenied(ResultCallback paramResultCallback);

  public abstract void request();
}
