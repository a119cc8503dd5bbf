/*
 * Chainable request contract: set the granted, denied and rationale handlers, then call request.
 */
package jalvatix;

public interface PermissionRequest
{
  PermissionRequest setOnGranted(ResultCallback callback);

  PermissionRequest setRationale(RationaleListener rationale);

  PermissionRequest setOnDenied(ResultCallback callback);

  void request();
}
