package jalvatix;

/**
 * Stores a task's result; the task then tells the listener.
 */
public abstract class BaseTaskHandler {
    protected final AdToolsApplication app;
    final EventListener listener;

    public BaseTaskHandler(AdToolsApplication app, EventListener listener) {
        this.app = app;
        this.listener = listener;
    }

    public abstract void handle(TaskResult result);
}
