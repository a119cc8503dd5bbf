package jalvatix;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

public abstract class PermissionEnvironment
{
  /**
   * Fetched lazily on first use and then reused.
   */
  private AppOpsManager appOps;

  private AppOpsManager getAppOpsManager()
  {
    if (this.appOps == null)
      this.appOps = ((AppOpsManager)getContext().getSystemService("appops"));
    return this.appOps;
  }

  public abstract Context getContext();

  public abstract void startForResult(Intent paramIntent, int paramInt);

  /**
   * Below API 23 this is always true. 0 is AppOpsManager.MODE_ALLOWED. A null manager throws here
   * rather than returning false.
   */
  public final boolean canDrawOverlays()
  {
    if (Build.VERSION.SDK_INT >= 23)
    {
      String str = "android:system_alert_window";
      Context localContext = getContext();
      return 0 == getAppOpsManager().checkOpNoThrow(str, Process.myUid(), localContext.getPackageName());
    }
    return true;
  }
}
