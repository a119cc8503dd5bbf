package jalvatix;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;

public class AppOpsUtils
{
  /**
   * Looks up the method by name with (int, int, String) on the runtime class only;
   * getDeclaredMethod does not see inherited methods. Any failure returns -1, which is never 0, so
   * it reads as denied.
   */
  private static Object invokeAppOp(AppOpsManager paramAppOpsManager, String paramString1, int paramInt1, int paramInt2, String paramString2)
  {
    Class localClass = paramAppOpsManager.getClass();
    try
    {
      Class[] arrayOfClass = { Integer.TYPE, Integer.TYPE, String.class };
      Object[] arrayOfObject = { Integer.valueOf(paramInt1), Integer.valueOf(paramInt2), paramString2 };
      return localClass.getDeclaredMethod(paramString1, arrayOfClass).invoke(paramAppOpsManager, arrayOfObject);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      return Integer.valueOf(-1);
    }
  }

  public static synchronized boolean isSupported()
  {
    return DeviceCheck.usesAppOpsCheck();
  }

  /**
   * Below API 19 this is a bit test: it is true only when bit 0x8000000, which is 134217728, is
   * set in the flags.
   */
  public static boolean checkOverlayPermission(Context paramContext)
  {
    // 24 is the app op for system alert windows
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
      return checkOpAllowed(paramContext, 24);
    return (paramContext.getApplicationInfo().flags & 0x8000000) == 134217728;
  }

  /**
   * Every failure counts as denied: a missing package (NameNotFoundException), a non-Integer
   * result, or a null result that fails to unbox.
   */
  private static boolean checkOpAllowed(Context paramContext, int paramInt)
  {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
    {
      AppOpsManager localAppOpsManager = (AppOpsManager)paramContext.getSystemService(Context.APP_OPS_SERVICE);
      try
      {
        // Outside an incoming binder call, Binder.getCallingUid returns this process's own uid.
        int i = ((Integer)invokeAppOp(localAppOpsManager, "checkOp", paramInt, Binder.getCallingUid(), getPackageNameOf(paramContext))).intValue();
        return i == 0;
      }
      catch (Exception localException)
      {
        return false;
      }
    }
    return false;
  }

  /**
   * Resolves the name through PackageManager; it throws NameNotFoundException if the package is
   * not installed.
   */
  private static String getPackageNameOf(Context paramContext)
    throws PackageManager.NameNotFoundException
  {
    PackageManager localPackageManager = paramContext.getPackageManager();
    String str = paramContext.getPackageName();
    return localPackageManager.getPackageInfo(str, 0).packageName;
  }
}
