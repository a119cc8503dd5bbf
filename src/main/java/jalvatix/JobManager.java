package jalvatix;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the job creators and schedules each request with the AlarmManager; when the alarm goes
 * off, this receiver runs the job that the request's tag names.
 */
public class JobManager extends BroadcastReceiver {
    private static JobManager instance;
    private final List<JobCreator> creators = new ArrayList<>();
    private int lastJobId;

    public static JobManager getInstance() {
        if (instance == null) {
            instance = new JobManager();
        }
        return instance;
    }

    public void addJobCreator(JobCreator creator) {
        creators.add(creator);
    }

    /**
     * A request that replaces the current one shares its alarm; any other gets an alarm of its own.
     */
    int schedule(JobRequest request) {
        Context context = AdToolsApplication.getInstance();
        int jobId = ++lastJobId;
        Intent intent = new Intent(context, JobManager.class).setAction(request.tag);
        PendingIntent operation = PendingIntent.getBroadcast(context, request.updateCurrent ? 0 : jobId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + request.delay, operation);
        return jobId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String tag = intent.getAction();
        for (JobCreator creator : getInstance().creators) {
            Job job = creator.create(tag);
            if (job != null) {
                job.onRunJob(new Job.Params());
                return;
            }
        }
    }
}
