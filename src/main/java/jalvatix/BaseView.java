/*
 * Base content view that builds and wires its root view in its constructor, and then receives its
 * presenter from BaseActivity.
 */
package jalvatix;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.View;

import com.SaveApplication;

public abstract class BaseView extends BaseLayout {
    protected SaveApplication app = SaveApplication.getInstance();
    protected BaseActivity activity;
    protected View rootView;
    protected BasePresenter presenter;

    public BaseView(Context context) {
        super(context);
        // The context must be a BaseActivity, or this cast throws.
        this.activity = (BaseActivity)context;
        // These abstract calls run inside the superclass constructor, before subclass field
        // initialisers, so overrides cannot rely on their own fields.
        this.rootView = this.createRootView(context);
        this.setupView(this.rootView);
    }

    public abstract View createRootView(Context context);

    public String getStringWithArgs(@StringRes int resId, Object... args) {
        return StringLookup.getString(this.getActivity(), resId, args);
    }

    public void init() {
    }

    public void onIntEvent(int event, Object data) {
        // The data argument is dropped, and only the event code reaches onEvent.
        onEvent(event);
    }

    public void onEvent(int event) {
    }

    public abstract void setupView(View view);

    public void setPresenter(BasePresenter presenter) {
        this.presenter = presenter;
    }

    public BaseActivity getActivity() {
        return this.activity;
    }

    public BasePresenter getPresenter() {
        return this.presenter;
    }
}
