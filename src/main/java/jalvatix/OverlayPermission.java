/*
 * Entry point for the overlay permission. request wraps a context in a PermissionRequester, and
 * canDrawOverlays reports whether overlays work right now. That answer needs both the app-op check
 * and a real attempt to show an overlay dialog, so a granted app op alone is not enough.
 */
package jalvatix;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.view.WindowManager;

public class OverlayPermission
{
  private static final Marker dummy = new DefaultMarker();

  public static PermissionRequester request(Context context)
  {
    return new PermissionRequester(new ActivityContext(context));
  }

  public static boolean canDrawOverlays(Context context)
  {
    // The && short-circuits, so the dialog is tried only when the app-op check passes.
    return (checkAppOps(context)) && (canShowOverlayWindow(context));
  }

  /**
   * Below API 23 there is no app-op to read, so this is always true. A null manager counts as
   * denied.
   */
  private static boolean checkAppOps(Context context)
  {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
    {
      AppOpsManager appOps = (AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE);
      if (appOps == null)
        return false;
      // checkOpNoThrow returns a mode instead of throwing; any mode other than MODE_ALLOWED counts
      // as denied here.
      return AppOpsManager.MODE_ALLOWED == appOps.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), context.getPackageName());
    }
    return true;
  }

  /**
   * Shows and then dismisses a dialog using the overlay window type for the API level, and reports
   * whether show succeeded.
   */
  private static boolean canShowOverlayWindow(Context context)
  {
    Dialog dialog = new Dialog(context, StyleRes.Permission_Theme_Dialog);
    int windowType;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
      windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    else
      windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    dialog.getWindow().setType(windowType);
    boolean shown;
    try
    {
      dialog.show();
      shown = true;
    }
    catch (Exception e)
    {
      shown = false;
    }
    finally
    {
      // Dismissed in finally, so the probe never leaves a window on screen, whether show worked or
      // threw.
      if (dialog.isShowing())
        dialog.dismiss();
    }
    return shown;
  }
}
