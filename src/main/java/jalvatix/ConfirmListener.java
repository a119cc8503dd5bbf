/*
 * Handles the rationale dialog's positive button by reporting a grant to the request callback,
 * which lets the request go on to its next step.
 */
package jalvatix;

import android.content.DialogInterface;

class ConfirmListener
  implements DialogInterface.OnClickListener
{
  final DialogRationale owner;
  final PermissionCallback callback;

  ConfirmListener(DialogRationale owner, PermissionCallback callback)
  {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.callback.onGranted();
  }
}
