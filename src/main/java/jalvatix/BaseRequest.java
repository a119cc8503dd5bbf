package jalvatix;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

/**
 * Shared state for overlay requests. The rationale defaults to SilentRationale, so without a
 * custom one the flow continues with no prompt.
 */
abstract class BaseRequest
  implements PermissionRequest
{
  private RationaleListener rationale;
  private ResultCallback grantedCallback;
  private ResultCallback deniedCallback;
  private PermissionEnvironment environment;

  BaseRequest(PermissionEnvironment paramPermissionEnvironment)
  {
    this.rationale = new SilentRationale(this);
    this.environment = paramPermissionEnvironment;
  }

  /**
   * Same test as OverlayPermission: showing a system-level dialog either succeeds or throws. The
   * finally block always dismisses the window, even after a successful show.
   */
  static boolean canShowOverlay(Context paramContext)
  {
    Dialog localDialog = new Dialog(paramContext, StyleRes.Permission_Theme_Dialog);
    int i;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
      i = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    else
      i = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    localDialog.getWindow().setType(i);
    try
    {
      localDialog.show();
      return true;
    }
    catch (Exception localException)
    {
      return false;
    }
    finally
    {
      if (localDialog.isShowing())
        localDialog.dismiss();
    }
  }

  /**
   * Optional. If this is left null, a granted outcome is dropped. Setters return this for
   * chaining.
   */
  @Override
  public final PermissionRequest setOnGranted(ResultCallback paramResultCallback)
  {
    this.grantedCallback = paramResultCallback;
    return this;
  }

  /**
   * Must not be null, because showRationale calls it without a check.
   */
  @Override
  public final PermissionRequest setRationale(RationaleListener paramRationaleListener)
  {
    this.rationale = paramRationaleListener;
    return this;
  }

  final void showRationale(PermissionCallback paramPermissionCallback)
  {
    this.rationale.show(this.environment.getContext(), null, paramPermissionCallback);
  }

  @Override
  public final PermissionRequest setOnDenied(ResultCallback paramResultCallback)
  {
    this.deniedCallback = paramResultCallback;
    return this;
  }

  /**
   * Always passes null to the callback; a missing callback is skipped.
   */
  final void notifyGranted()
  {
    if (this.grantedCallback != null)
      this.grantedCallback.onResult(null);
  }

  /**
   * Always passes null to the callback; a missing callback is skipped.
   */
  final void notifyDenied()
  {
    if (this.deniedCallback != null)
      this.deniedCallback.onResult(null);
  }
}
