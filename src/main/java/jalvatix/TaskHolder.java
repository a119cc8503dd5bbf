package jalvatix;

import android.app.ActivityManager;
import android.content.Intent;

/**
 * The recent task a fan cell stands for, and the intent that brings it back.
 */
public class TaskHolder {
    public ActivityManager.RecentTaskInfo taskInfo;
    public Intent intent;
}
