package jalvatix;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Grows the banner screen's root into view when it is first drawn.
 */
public class RootPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final View root;

    public RootPreDrawListener(BaseInterstitialActivity activity, View root) {
        this.root = root;
    }

    @Override
    public boolean onPreDraw() {
        root.getViewTreeObserver().removeOnPreDrawListener(this);
        root.setScaleX(0.8f);
        root.setScaleY(0.8f);
        root.animate().scaleX(1f).scaleY(1f).setDuration(300L).start();
        return true;
    }
}
