package jalvatix;

/**
 * Set callbacks and the rationale before calling request. Setters return this for chaining.
 */
public abstract interface PermissionRequest
{
  public abstract PermissionRequest setOnGranted(ResultCallback callback);

  public abstract PermissionRequest setRationale(RationaleListener rationale);

  public abstract PermissionRequest setOnDenied(ResultCallback callback);

  public abstract void request();
}
