package jalvatix;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Starts the tasks of one module and keeps the one running for each model.
 */
public class BaseDispatcher {
    protected final AdToolsApplication app;
    protected final Module taskContext;
    private final Map<EventSource, Task> tasks = new HashMap<>();

    public BaseDispatcher(AdToolsApplication app, Module module) {
        this.app = app;
        this.taskContext = module;
    }

    /**
     * A task for the model that runs the module method whose MethodId is methodId, on the given
     * executor or, when null, on the app's pool.
     */
    protected Task startTask(BaseTaskHandler handler, EventSource model, long methodId, Executor executor) {
        Task task = new Task(handler, model, methodId, executor);
        this.tasks.put(model, task);
        return task;
    }

    /**
     * The task still running for the model; the listener hears its end too.
     */
    protected Task loadCached(EventListener listener, EventSource model) {
        Task task = this.tasks.get(model);
        task.addListener(listener);
        return task;
    }
}
