/*
 * Rationale shown as a non-cancellable alert, so only its buttons can end it. The positive button
 * calls the callback's onGranted and the negative button calls its onDenied.
 */
package jalvatix;

import android.app.AlertDialog;
import android.content.Context;

import engr.thinkstudio.battery.power.R;

public class ExitConfirmDialog implements RationaleListener {
    @Override
    public void show(Context context, Object data, PermissionCallback callback) {
        // data must be null, since any other object fails the cast to Void.
        this.showExitDialog(context, (Void) data, callback);
    }

    public void showExitDialog(Context context, Void data, PermissionCallback callback) {
        (new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert)).setCancelable(false).setTitle(R.string.g_).setMessage(R.string.d2).setPositiveButton(R.string.eh, new ExitOkListener(this, callback)).setNegativeButton(R.string.bz, new ExitCancelListener(this, callback)).show();
    }
}
