/*
 * Result callback that runs the activity's onPostInit. The result must be null to pass the Void
 * cast.
 */
package jalvatix;

class PostInitCallback implements ResultCallback {
    final BaseActivity activity;

    PostInitCallback(final BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        handleResult((Void) result);
    }

    public void handleResult(Void result) {
        activity.onPostInit();
    }
}
