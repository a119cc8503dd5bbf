package jalvatix;

/**
 * Lifecycle notifications for a BaseCommand, from start through success, error or cancel.
 */
public interface CleanCallback {
    void onStarted(BaseCommand command);

    void onError(BaseCommand command, int code, String error);

    void onSuccess(BaseCommand command);

    void onCancel(BaseCommand command);

    void onUpdate(BaseCommand command);
}
