// Stand-in for AndPermission's PermissionActivity: opens the platform's overlay permission page (android.provider.Settings) or the app's settings page and calls the request back when the user returns.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import jalvatix.DelayedCheck;

public final class PermissionActivity extends Activity {
    private static final String KEY_OPERATION = "KEY_OPERATION";
    private static final int VALUE_OVERLAY = 1;
    private static final int VALUE_ALERT_WINDOW = 2;
    private static DelayedCheck sRequestListener;

    /** API 23 and up: the system's "draw over other apps" page. */
    public static void requestOverlay(Context context, DelayedCheck requestListener) {
        start(context, requestListener, VALUE_OVERLAY);
    }

    /** Below API 23: the app's settings page, where the window permission is switched. */
    public static void requestAlertWindow(Context context, DelayedCheck requestListener) {
        start(context, requestListener, VALUE_ALERT_WINDOW);
    }

    private static void start(Context context, DelayedCheck requestListener, int operation) {
        sRequestListener = requestListener;
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(KEY_OPERATION, operation);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int operation = getIntent().getIntExtra(KEY_OPERATION, 0);
        String action = operation == VALUE_OVERLAY
                ? Settings.ACTION_MANAGE_OVERLAY_PERMISSION : Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        startActivityForResult(new Intent(action, Uri.parse("package:" + getPackageName())), operation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (sRequestListener != null) {
            sRequestListener.scheduleCheck();
        }
        finish();
    }

    @Override
    public void finish() {
        sRequestListener = null;
        super.finish();
    }
}
