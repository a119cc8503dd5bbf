package jalvatix;

/**
 * What a task's method returned, with the model it ran for.
 */
public class TaskResult {
    private final Object data;
    private final EventSource event;

    public TaskResult(Object data, EventSource event) {
        this.data = data;
        this.event = event;
    }

    public Object getData() {
        return this.data;
    }

    public EventSource getEvent() {
        return this.event;
    }
}
