package jalvatix;

/**
 * Runs an action and tells its callback when it is done.
 */
abstract class ActionHost {
    interface Callback {
        void onAction(ActionHost host);
    }

    Callback callback;

    abstract void onActionDone();
}
