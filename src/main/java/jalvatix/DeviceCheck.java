package jalvatix;

import android.os.Build;

/**
 * Device predicates of the overlay-permission code.
 */
public class DeviceCheck
{
  /**
   * AppOpsManager, and with it the system-alert-window op, exists from API 19 on.
   */
  public static boolean usesAppOpsCheck()
  {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
  }
}
