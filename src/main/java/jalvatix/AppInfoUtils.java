package jalvatix;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Utility class for fetching information about installed apps.
 */
public class AppInfoUtils {
    /**
     * Atomically keeps track of the number of resumed activities.
     */
    static AtomicInteger activeCount = new AtomicInteger(0);

    /**
     * @param context a context
     * @param packageName the package name whose application name is requested
     * @return the application name as indicated by {@code packageName} or {@code null} if no such
     * app could be found
     */
    public static String getAppName(final Context context, final String packageName) {
        // Stays null when the package is not installed.
        String appName = null;

        final PackageManager packageManager = context.getPackageManager();
        try {
            final ApplicationInfo info = packageManager.getApplicationInfo(
                    packageName, 0
            );

            // String.valueOf keeps a label-less app from producing a null result.
            appName = String.valueOf(packageManager.getApplicationLabel(info));
        } catch (final PackageManager.NameNotFoundException ignored) {
            ignored.printStackTrace();
        }

        return appName;
    }

    /**
     * Registers a tracker that monitors visibility of activities to determine whether the app is
     * in the foreground.
     * @param context the context used to retrieve application
     */
    public static void registerForegroundTracking(final Context context) {
        // Only an Application context can register lifecycle callbacks. Any other context is
        // ignored, and foreground state then stays false.
        if (context instanceof Application) {
            // Each call registers one more tracker, so calling this twice counts every resume and
            // pause twice.
            final ForegroundTracker foregroundTracker = new ForegroundTracker();

            ((Application) context).registerActivityLifecycleCallbacks(foregroundTracker);
        }
    }

    /**
     * @return {@code true} if the app is in the foreground, i.e. at least one activity is resumed,
     * {@code false}, otherwise
     */
    public static boolean isAppInForeground() {
        // This is true between an activity's resume and its pause. Example: A resumes (1), B
        // resumes (2), A pauses (1).
        return activeCount.get() > 0;
    }

    /**
     * Retrieves the icon asset of a given app.
     * @param context a context
     * @param packageName the package name of the requested app
     * @return the drawable icon of the app indicated by {@code packageName} or {@code null} if no
     * such app could be found
     */
    public static Drawable getAppIcon(final Context context, final String packageName) {
        Drawable appIcon = null;

        final PackageManager packageManager = context.getPackageManager();
        try {
            final ApplicationInfo info = packageManager.getApplicationInfo(
                    packageName, 0
            );

            appIcon = info.loadIcon(packageManager);
        } catch (final PackageManager.NameNotFoundException ignored) {
            ignored.printStackTrace();
        }

        return appIcon;
    }

    /**
     * @param context a context
     * @param packageName the package name of the requested app
     * @return the size of the APK file of the app indicated by {@code packageName} or {@code 0} if
     * no such app could be found
     */
    public static long getAppSize(final Context context, final String packageName) {
        // Stays 0 when the package is not found. File.length also gives 0 if sourceDir points to a
        // missing file.
        long appSize = 0;

        final PackageManager packageManager = context.getPackageManager();
        try {
            final ApplicationInfo info = packageManager.getApplicationInfo(
                    packageName, 0
            );

            final File file = new File(
                    info.sourceDir
            );

            appSize = file.length();
        } catch (final PackageManager.NameNotFoundException ignored) {
            ignored.printStackTrace();
        }

        return appSize;
    }

}
