// Stand-in for blankj utilcode's PermissionUtils: asks the application's android.content.Context whether permissions are granted.
package com.blankj.utilcode.util;

import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.PackageManager;

public final class PermissionUtils {
    /** Like utilcode's Utils.getApp() fallback, the application is taken from the ActivityThread. */
    public static boolean isGranted(String... permissions) {
        Application app = ActivityThread.currentApplication();
        for (String permission : permissions) {
            if (app.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
