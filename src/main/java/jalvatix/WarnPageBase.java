package jalvatix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import engr.thinkstudio.battery.power.R;

/**
 * Asks for the permission to draw over other apps (the request_windows texts); yes opens the
 * system page that grants it. Either answer closes the page.
 */
public class WarnPageBase extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        new AlertDialog.Builder(this).setTitle(R.string.request_windows_title).setMessage(R.string.request_windows_content)
                .setPositiveButton(R.string.request_windows_pos, (dialog, which) -> startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()))))
                .setNegativeButton(R.string.request_windows_nev, null)
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
