package jalvatix;

import android.view.View;

/**
 * Hands value to the callback when the view is about to be drawn next.
 */
public class PreDrawHolder {
    final View view;
    final ViewReadyCallback callback;
    final int value;

    public PreDrawHolder(View view, ViewReadyCallback callback, int value) {
        this.view = view;
        this.callback = callback;
        this.value = value;
        view.getViewTreeObserver().addOnPreDrawListener(new ViewPreDrawListener(this));
    }
}
