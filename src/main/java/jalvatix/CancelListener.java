/*
 * Handles the rationale dialog's negative button by reporting denial to the request callback; the
 * dialog and the button index are ignored.
 */
package jalvatix;

import android.content.DialogInterface;

class CancelListener
  implements DialogInterface.OnClickListener
{
  final DialogRationale owner;
  final PermissionCallback callback;

  CancelListener(DialogRationale owner, PermissionCallback callback)
  {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.callback.onDenied();
  }
}
