package jalvatix;

/**
 * Callbacks for a task's start, progress updates, result, stop and cancel.
 */
public interface StateCallback
{
    void onStart();

    void onResult(Object result);

    void onStop();

    void onUpdate(Object data);

    void onCancel();
}
