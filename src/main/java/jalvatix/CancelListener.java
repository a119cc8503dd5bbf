package jalvatix;

import android.content.DialogInterface;

/**
 * Negative button: ends the request through onDenied.
 */
class CancelListener
  implements DialogInterface.OnClickListener
{
  final DialogRationale owner;
  final PermissionCallback callback;

  CancelListener(DialogRationale paramDialogRationale, PermissionCallback paramPermissionCallback)
  {
    this.owner = paramDialogRationale;
    this.callback = paramPermissionCallback;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.callback.onDenied();
  }
}
