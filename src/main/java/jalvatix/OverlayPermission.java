package jalvatix;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.view.WindowManager;

/**
 * Overlay checks require both the app-op grant and a real overlay window being shown.
 */
public class OverlayPermission
{
  private static final Marker dummy = new DefaultMarker();

  /**
   * Wraps the context in an ActivityContext; PermissionRequester then picks the request type by
   * API level.
   */
  public static PermissionRequester request(Context paramContext)
  {
    return new PermissionRequester(new ActivityContext(paramContext));
  }

  public static boolean canDrawOverlays(Context paramContext)
  {
    return (checkAppOps(paramContext)) && (canShowOverlayWindow(paramContext));
  }

  /**
   * Below API 23 there is no app-op to read, so this is always true. A null manager counts as
   * denied.
   */
  private static boolean checkAppOps(Context paramContext)
  {
    if (Build.VERSION.SDK_INT >= 23)
    {
      AppOpsManager localAppOpsManager = (AppOpsManager)paramContext.getSystemService(Context.APP_OPS_SERVICE);
      if (localAppOpsManager == null)
        return false;
      return AppOpsManager.MODE_ALLOWED == localAppOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), paramContext.getPackageName());
    }
    return true;
  }

  /**
   * Builds and shows a Dialog, so it needs a thread with a Looper, normally the main thread. The
   * finally block always dismisses the test window.
   */
  private static boolean canShowOverlayWindow(Context paramContext)
  {
    Dialog localDialog = new Dialog(paramContext, StyleRes.Permission_Theme_Dialog);
    int i;
    if (Build.VERSION.SDK_INT >= 26)
      i = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    else
      i = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    localDialog.getWindow().setType(i);
    boolean shown;
    try
    {
      localDialog.show();
      shown = true;
    }
    catch (Exception localException)
    {
      shown = false;
    }
    finally
    {
      if (localDialog.isShowing())
        localDialog.dismiss();
    }
    return shown;
  }
}
