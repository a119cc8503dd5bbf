/*
 * Shared base of the overlay permission requests. It holds the granted and denied callbacks and a
 * rationale step, which defaults to SilentRationale. Subclasses get showRationale, notifyGranted,
 * notifyDenied, and a live test that tries to show an overlay dialog. The setters return this, so
 * they can be chained before request.
 */
package jalvatix;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

abstract class BaseRequest
  implements PermissionRequest
{
  private RationaleListener rationale;
  private ResultCallback grantedCallback;
  private ResultCallback deniedCallback;
  private PermissionEnvironment environment;

  BaseRequest(PermissionEnvironment environment)
  {
    // SilentRationale answers onGranted at once, so when no rationale is set the request goes
    // straight on to its next step.
    this.rationale = new SilentRationale(this);
    this.environment = environment;
  }

  /**
   * Tests the permission by trying it: it shows a dialog as an application overlay on Android O
   * and later, or as a system alert before O, and returns whether show succeeded.
   */
  static boolean canShowOverlay(Context context)
  {
    Dialog dialog = new Dialog(context, StyleRes.Permission_Theme_Dialog);
    int type;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
      type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    else
      type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    // The window type must be set before show; when overlays are not permitted, adding the window
    // fails at show time and lands in the catch.
    dialog.getWindow().setType(type);
    try
    {
      dialog.show();
      return true;
    }
    catch (Exception e)
    {
      return false;
    }
    finally
    {
      // Runs on both paths, so a dialog that did appear never stays on screen.
      if (dialog.isShowing())
        dialog.dismiss();
    }
  }

  @Override
  public final PermissionRequest setOnGranted(ResultCallback callback)
  {
    this.grantedCallback = callback;
    return this;
  }

  @Override
  public final PermissionRequest setRationale(RationaleListener rationale)
  {
    this.rationale = rationale;
    return this;
  }

  final void showRationale(PermissionCallback callback)
  {
    // No data is passed; the rationale answers through the callback's onGranted or onDenied.
    this.rationale.show(this.environment.getContext(), null, callback);
  }

  @Override
  public final PermissionRequest setOnDenied(ResultCallback callback)
  {
    this.deniedCallback = callback;
    return this;
  }

  final void notifyGranted()
  {
    // A null callback is skipped, and the result passed is always null.
    if (this.grantedCallback != null)
      this.grantedCallback.onResult(null);
  }

  final void notifyDenied()
  {
    if (this.deniedCallback != null)
      this.deniedCallback.onResult(null);
  }
}
