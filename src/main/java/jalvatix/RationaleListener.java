/*
 * Step shown before the permission is requested; it answers through the callback's onGranted or
 * onDenied.
 */
package jalvatix;

import android.content.Context;

public interface RationaleListener
{
  void show(Context context, Object data, PermissionCallback callback);
}
