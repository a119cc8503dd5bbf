package jalvatix;

import android.content.DialogInterface;

/**
 * Positive button: continues the request through onGranted.
 */
class ConfirmListener
  implements DialogInterface.OnClickListener
{
  final DialogRationale owner;
  final PermissionCallback callback;

  ConfirmListener(DialogRationale paramDialogRationale, PermissionCallback paramPermissionCallback)
  {
    this.owner = paramDialogRationale;
    this.callback = paramPermissionCallback;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.callback.onGranted();
  }
}
