/*
 * Holds a job's tag, its delay in ms and whether it replaces a waiting request; schedule() hands
 * it to the JobManager singleton.
 */
package jalvatix;

public class JobRequest {
    final String tag;
    final long delay;
    final boolean updateCurrent;

    JobRequest(String tag, long delay, boolean updateCurrent) {
        this.tag = tag;
        this.delay = delay;
        this.updateCurrent = updateCurrent;
    }

    /**
     * Returns the job id.
     */
    public int schedule() {
        return JobManager.getInstance().schedule(this);
    }
}
