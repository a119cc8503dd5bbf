/*
 * Maps a job tag to a new job object: the notification tag gives a NotificationJob, the shortcut
 * tag gives a ShortcutAdTask, and any other tag gives null.
 */
package jalvatix;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class JobFactory implements JobCreator {
    @Override
    @Nullable
    public Job create(@NonNull String tag) {
        switch (tag) {
            case "notification_job_tag":
                return new NotificationJob();
            case "shortcut_job_tag":
                return new ShortcutAdTask();
            default:
                return null;
        }
    }
}
