/*
 * Base presenter that holds its activity for its whole lifetime, and holds a view and the app
 * instance only between attachView and detachView. Subclasses implement the lifecycle, message,
 * event and result hooks that BaseActivity forwards.
 */
package jalvatix;

import android.content.Intent;
import android.os.Message;

import com.SaveApplication;

public abstract class BasePresenter {
    public BaseView view;
    protected SaveApplication app;
    private BaseActivity activity;

    public BasePresenter(BaseActivity activity) {
        this.activity = activity;
    }

    public abstract void onCreate();

    public abstract void handleActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void handleMessage(Message message);

    public void attachView(BaseView view) {
        this.view = view;
        this.app = SaveApplication.getInstance();
    }

    public abstract void handleEvent(EventSource source, EventArgs args, Object data);

    public void detachView() {
        // After detach, both view and app are null, so hooks that run later must check them.
        this.view = null;
        this.app = null;
    }

    public BaseActivity getActivity() {
        return this.activity;
    }

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();

    public abstract void onBackPressed();
}
