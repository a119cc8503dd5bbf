/*
 * Lists the app processes the activity manager reports as running.
 */
package jalvatix;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The running app processes as the activity manager reports them.
 */
public class ProcessUtils {
    public static List<ActivityManager.RunningAppProcessInfo> getRunningProcesses(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, so an empty list stands in, letting callers loop
        // without a null check.
        return processes == null ? new ArrayList<>() : processes;
    }
}
