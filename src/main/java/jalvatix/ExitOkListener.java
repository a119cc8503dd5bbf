/*
 * Positive-button listener for ExitConfirmDialog. Any click reports a grant through the callback's
 * onGranted, whatever button index arrives.
 */
package jalvatix;

import android.content.DialogInterface;

class ExitOkListener implements DialogInterface.OnClickListener {
    final ExitConfirmDialog dialog;
    final PermissionCallback callback;

    ExitOkListener(final ExitConfirmDialog dialog, final PermissionCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        callback.onGranted();
    }
}
