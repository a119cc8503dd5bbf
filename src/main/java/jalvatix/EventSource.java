package jalvatix;

/**
 * A model or task whose status a request sets: 0 done, 1 running, 2 failed.
 */
public class EventSource {
    private int status;

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
