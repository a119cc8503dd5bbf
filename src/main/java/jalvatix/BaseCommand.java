package jalvatix;

public abstract class BaseCommand extends Ad {
    public abstract void complete() throws AdException;

    public void prepareRequest() throws AdException {
        // It throws before touching status, so a blocked load keeps the previous status.
        if(AdPolicy.isLoadBlocked()) {
            throw new AdException("-1", "unknown", "unknown");
        }
        this.status = 9001;
    }

    public abstract void run() throws AdException;

    public abstract String getTag();

    public abstract void processResult(CleanCallback callback);
}
