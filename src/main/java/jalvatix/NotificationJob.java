/*
 * Background job that refreshes the notify monitor. onRunJob posts the refresh to the main thread
 * and schedules the next run, so each run keeps the chain going. scheduleJob uses the tag that
 * JobFactory maps back to this class.
 */
package jalvatix;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

public class NotificationJob extends Job {

    public static void scheduleJob() {
        try {
            JobRequestBuilder builder = new JobRequestBuilder("notification_job_tag");
            builder.setExecutionWindow(JobConstants.WINDOW_START, JobConstants.WINDOW_END);
            builder.setUpdateCurrent(true);
            builder.setRequiredNetworkType(JobNetworkType.ANY);
            builder.build().schedule();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    final void updateModules() {
        AdToolsApplication app = AdToolsApplication.getInstance();
        DataModule dataModule = (DataModule) app.getModule("data_module");
        if (dataModule != null) {
            CleanNotifyMonitor monitor = dataModule.getNotifyMonitor();
            // The monitor is updated before notifyMonitor is called with it.
            dataModule.updateMonitor(monitor);
            dataModule.notifyMonitor(monitor);
        }
    }

    // The module update runs on the main thread, and the next check is scheduled.
    @Override
    @NonNull
    protected Result onRunJob(@NonNull Params params) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new JobRunnable(this));
        scheduleJob();
        // Returns right away, before the posted update has run.
        return Result.SUCCESS;
    }

}
