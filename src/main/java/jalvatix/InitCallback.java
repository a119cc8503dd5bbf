/*
 * Result callback that runs the activity's initAfterPermission. The result must be null to pass
 * the Void cast.
 */
package jalvatix;

class InitCallback implements ResultCallback {
    final BaseActivity activity;

    InitCallback(final BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        handleResult((Void) result);
    }

    public void handleResult(Void result) {
        activity.initAfterPermission();
    }
}
