package jalvatix;

import android.app.Activity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * One request: the module method whose MethodId matches runs off the main thread; back on the
 * main thread its result goes to the handler, the model's status (0 done, 2 failed) is set and the
 * listeners are told.
 */
public class Task implements Runnable {
    private final BaseTaskHandler handler;
    private final EventSource model;
    private final long methodId;
    private final Executor executor;
    private final List<EventListener> listeners = new ArrayList<>();
    private Object data;
    private EventArgs error;

    Task(BaseTaskHandler handler, EventSource model, long methodId, Executor executor) {
        this.handler = handler;
        this.model = model;
        this.methodId = methodId;
        this.executor = executor;
        this.listeners.add(handler.listener);
    }

    /**
     * Whether a task for the model is still running (status 1).
     */
    public static boolean isRunning(EventSource model) {
        return model.getStatus() == 1;
    }

    void addListener(EventListener listener) {
        this.listeners.add(listener);
    }

    public void start(Module module, Object... args) {
        this.model.setStatus(1);
        Runnable work = () -> {
            try {
                this.data = findMethod(module).invoke(module, args);
            } catch (InvocationTargetException e) {
                this.error = e.getCause() instanceof EventArgs ? (EventArgs) e.getCause() : new EventArgs(e.getCause());
            } catch (Exception e) {
                this.error = new EventArgs(e);
            }
            ThreadHelper.postDelayed(this, 0L);
        };
        if (this.executor != null) {
            this.executor.execute(work);
        } else {
            ThreadHelper.execute(work);
        }
    }

    private Method findMethod(Module module) throws NoSuchMethodException {
        for (Method method : module.getClass().getMethods()) {
            MethodId id = method.getAnnotation(MethodId.class);
            if (id != null && (id.id() == this.methodId || id.value() == this.methodId)) {
                return method;
            }
        }
        throw new NoSuchMethodException("MethodId " + this.methodId);
    }

    /**
     * The main-thread half: handler, status, listeners; an activity destroyed meanwhile hears nothing.
     */
    @Override
    public void run() {
        if (this.error == null) {
            try {
                this.model.setStatus(0);
                this.handler.handle(new TaskResult(this.data, this.model));
            } catch (RuntimeException e) {
                this.error = new EventArgs(e);
            }
        }
        if (this.error != null) {
            this.model.setStatus(2);
        }
        for (EventListener listener : this.listeners) {
            if (listener != null && !(listener instanceof Activity && ((Activity) listener).isDestroyed())) {
                listener.onEvent(this.model, this.error, this.data);
            }
        }
    }
}
