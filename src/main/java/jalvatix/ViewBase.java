package jalvatix;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Holds the corner the menu turns about: bottom mode pivots on the bottom-left corner, side mode
 * on the bottom-right one.
 */
public abstract class ViewBase extends ViewGroup {
    public static final int MODE_BOTTOM = 0;
    public static final int MODE_SIDE = 1;

    private int menuMode = MODE_BOTTOM;

    public ViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isBottomMode() {
        return menuMode == MODE_BOTTOM;
    }

    public boolean isSideMode() {
        return menuMode == MODE_SIDE;
    }

    public void setMenuMode(int mode) {
        this.menuMode = mode;
        requestLayout();
    }
}
