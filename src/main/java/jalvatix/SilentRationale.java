package jalvatix;

import android.content.Context;

/**
 * Default rationale: shows nothing and continues at once through onGranted.
 */
class SilentRationale
  implements RationaleListener
{
  final BaseRequest owner;

  SilentRationale(BaseRequest paramBaseRequest)
  {
    this.owner = paramBaseRequest;
  }

  /**
   * The cast to Void accepts only null; any other object throws ClassCastException.
   */
  @Override
  public void show(Context paramContext, Object paramObject, PermissionCallback paramPermissionCallback)
  {
    show(paramContext, (Void)paramObject, paramPermissionCallback);
  }

  public void show(Context paramContext, Void paramVoid, PermissionCallback paramPermissionCallback)
  {
    paramPermissionCallback.onGranted();
  }
}
