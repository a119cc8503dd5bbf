package jalvatix;

public class JobRequestBuilder {
    private final String tag;
    private long delay;
    private boolean updateCurrent;

    public JobRequestBuilder(String tag) {
        this.tag = tag;
    }

    /**
     * The job's alarm goes off at the window's start.
     */
    public JobRequestBuilder setExecutionWindow(long start, long end) {
        this.delay = start;
        return this;
    }

    /**
     * True replaces a request of the same tag that still waits.
     */
    public JobRequestBuilder setUpdateCurrent(boolean updateCurrent) {
        this.updateCurrent = updateCurrent;
        return this;
    }

    /**
     * ANY is the only type, so a job never waits for a network.
     */
    public JobRequestBuilder setRequiredNetworkType(JobNetworkType networkType) {
        return this;
    }

    /**
     * The defaults run the job at once.
     */
    public JobRequestBuilder withDefaults() {
        return this;
    }

    /**
     * Runs the job once, delay ms after it is scheduled.
     */
    public JobRequestBuilder withInterval(long delay) {
        this.delay = delay;
        return this;
    }

    public JobRequest build() {
        return new JobRequest(tag, delay, updateCurrent);
    }
}
