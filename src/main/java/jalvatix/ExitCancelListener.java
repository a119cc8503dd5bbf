/*
 * Negative-button listener for ExitConfirmDialog. Any click reports denial through the callback's
 * onDenied, and the which value is ignored.
 */
package jalvatix;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {
    final ExitConfirmDialog dialog;
    final PermissionCallback callback;

    ExitCancelListener(final ExitConfirmDialog dialog, final PermissionCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        callback.onDenied();
    }
}
