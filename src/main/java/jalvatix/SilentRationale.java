/*
 * Default rationale that shows nothing and answers onGranted at once, so the request moves
 * straight on to its next step.
 */
package jalvatix;

import android.content.Context;

class SilentRationale
  implements RationaleListener
{
  final BaseRequest owner;

  SilentRationale(BaseRequest request)
  {
    this.owner = request;
  }

  @Override
  public void show(Context context, Object data, PermissionCallback callback)
  {
    // Only null can pass this cast in practice; other data would throw ClassCastException.
    show(context, (Void)data, callback);
  }

  public void show(Context context, Void data, PermissionCallback callback)
  {
    callback.onGranted();
  }
}
