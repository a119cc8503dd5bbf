/*
 * Minimal BaseView whose root is an empty FrameLayout and whose setup step does nothing.
 */
package jalvatix;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class FrameBaseView extends BaseView {
    public FrameBaseView(Context context) {
        super(context);
    }

    @Override
    public View createRootView(Context context) {
        return new FrameLayout(context);
    }

    @Override
    public void setupView(View view) {
    }
}
