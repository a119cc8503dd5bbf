package jalvatix;

/**
 * Work that JobManager runs when the time of its request comes.
 */
public abstract class Job {

    /**
     * What a run is handed; the jobs here need nothing from it.
     */
    public static class Params {
    }

    public enum Result {
        SUCCESS
    }

    protected abstract Result onRunJob(Params params);
}
