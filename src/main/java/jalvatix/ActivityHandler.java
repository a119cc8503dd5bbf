/*
 * Forwards messages to the owning BaseActivity's dispatchMessage. It holds the activity weakly so
 * that queued messages do not keep it alive.
 */
package jalvatix;

import android.os.Message;

import java.lang.ref.WeakReference;

class ActivityHandler extends BaseHandler {
    private final WeakReference activityRef;

    public ActivityHandler(BaseActivity activity) {
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public void handleMessage(Message message) {
        BaseActivity activity = (BaseActivity)this.activityRef.get();
        // A message is dropped once the activity has been collected or is finishing.
        if(activity == null) {
            ;
        } else if(activity.isFinishing()) {
            ;
        } else {
            activity.dispatchMessage(message);
        }
    }
}
