/*
 * A rationale that shows a dialog which can't be cancelled, explaining the overlay failure. Its
 * settings button continues the request and its cancel button denies it.
 */
package jalvatix;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class DialogRationale
  implements RationaleListener
{
  @Override
  public void show(Context context, Object data, PermissionCallback callback)
  {
    // The cast selects the Void overload. Only null can pass it in practice, since Void has no
    // ordinary instances.
    show(context, (Void)data, callback);
  }

  public void show(Context context, Void data, PermissionCallback callback)
  {
    // setCancelable(false) stops back presses and outside touches from dismissing the dialog, so
    // the callback is answered through one of the two buttons.
    new AlertDialog.Builder(context).setCancelable(false).setTitle(StringRes.title_dialog).setMessage(StringRes.message_overlay_failed).setPositiveButton(StringRes.setting, new ConfirmListener(this, callback)).setNegativeButton(StringRes.cancel, new CancelListener(this, callback)).show();
  }
}
