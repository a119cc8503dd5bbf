package jalvatix;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the job creators and the waiting requests, and runs each job on the main looper when its
 * time comes. Requests live as long as the process; the application schedules them at start.
 */
public class JobManager {
    private static JobManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List creators = new ArrayList();
    private final Map waiting = new HashMap();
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

    int schedule(final JobRequest request) {
        if (request.updateCurrent) {
            handler.removeCallbacks((Runnable) waiting.get(request.tag));
        }
        Runnable run = new Runnable() {
            @Override
            public void run() {
                runJob(request);
            }
        };
        waiting.put(request.tag, run);
        handler.postDelayed(run, request.delay);
        return ++lastJobId;
    }

    private void runJob(JobRequest request) {
        for (Object creator : creators) {
            Job job = ((JobCreator) creator).create(request.tag);
            if (job != null) {
                if (job.onRunJob(new Job.Params()) == Job.Result.RESCHEDULE) {
                    schedule(request);
                }
                return;
            }
        }
    }
}
