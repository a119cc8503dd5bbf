package jalvatix;

public abstract class BaseCommand extends Ad {
    public abstract void complete() throws AdParseException;

    public void prepareRequest() throws AdParseException {
        // It throws before touching status, so in test mode status keeps its previous value.
        if(Environment.isTestMode()) {
            throw new AdParseException("-1", "unknown", "unknown");
        }
        this.status = 9001;
    }

    public abstract void run() throws AdParseException;

    public abstract String getTag();

    public abstract void processResult(CleanCallback callback);
}
