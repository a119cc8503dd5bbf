/*
 * Checks whether the app may draw overlay windows. From KitKat on it reads an app op through
 * AppOpsManager.checkOp, found by reflection; before KitKat it tests a bit of the application
 * flags. isSupported asks DeviceCheck whether callers should use this check at all.
 */
package jalvatix;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;

public class AppOpsUtils
{
  /**
   * Looks up a declared method with parameters (int, int, String) by name and invokes it. Any
   * failure is printed and returns a boxed -1, so callers see a nonzero mode instead of an
   * exception.
   */
  private static Object invokeAppOp(AppOpsManager manager, String methodName, int op, int uid, String packageName)
  {
    Class managerClass = manager.getClass();
    try
    {
      return managerClass.getDeclaredMethod(methodName, Integer.TYPE, Integer.TYPE, String.class).invoke(manager, op, uid, packageName);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return Integer.valueOf(-1);
    }
  }

  public static synchronized boolean isSupported()
  {
    return DeviceCheck.usesAppOpsCheck();
  }

  public static boolean checkOverlayPermission(Context context)
  {
    // 24 is the app op for system alert windows
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
      return checkOpAllowed(context, 24);
    // Before KitKat, this is true only when bit 0x8000000 (134217728) of the application flags is
    // set; the mask and the compared value are the same number.
    return (context.getApplicationInfo().flags & 0x8000000) == 134217728;
  }

  private static boolean checkOpAllowed(Context context, int op)
  {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
    {
      AppOpsManager manager = (AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE);
      try
      {
        // A mode of 0 means allowed. The -1 returned by a failed call, or any other mode, counts
        // as not allowed. Outside a binder call, Binder.getCallingUid returns this process's own
        // uid.
        return ((Integer)invokeAppOp(manager, "checkOp", op, Binder.getCallingUid(), getPackageNameOf(context))).intValue() == 0;
      }
      catch (Exception e)
      {
        // Covers a failed package lookup or a null manager, either of which reports the op as not
        // allowed.
        return false;
      }
    }
    return false;
  }

  private static String getPackageNameOf(Context context)
    throws PackageManager.NameNotFoundException
  {
    // Reads the package name back through PackageManager. If the package isn't found this throws
    // NameNotFoundException, which checkOpAllowed turns into false.
    return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
  }
}
