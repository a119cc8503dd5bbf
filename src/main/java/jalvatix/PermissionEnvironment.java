/*
 * Abstract source of the context and the intent launching that permission requests run against,
 * with a shared app-op check for overlays. Subclasses provide the context, and the AppOpsManager
 * is fetched from it once and cached.
 */
package jalvatix;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

public abstract class PermissionEnvironment
{
  /**
   * Filled lazily; it stays null until the first check on API 23 or later.
   */
  private AppOpsManager appOps;

  private AppOpsManager getAppOpsManager()
  {
    // Fetched on first use, so getContext must already return a usable context by then.
    if (this.appOps == null)
      this.appOps = ((AppOpsManager)getContext().getSystemService(Context.APP_OPS_SERVICE));
    return this.appOps;
  }

  public abstract Context getContext();

  public abstract void startForResult(Intent intent, int requestCode);

  /**
   * Below API 23 this is always true. A null manager throws here rather than returning false.
   */
  public final boolean canDrawOverlays()
  {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
    {
      return AppOpsManager.MODE_ALLOWED == getAppOpsManager().checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), getContext().getPackageName());
    }
    return true;
  }
}
