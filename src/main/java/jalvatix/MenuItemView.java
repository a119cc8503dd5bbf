package jalvatix;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A cell of the fan; AngleView places it by its centre and numbers it by its place in the ring.
 */
public class MenuItemView extends FrameLayout {
    private float centerX;
    private float centerY;
    private int index;

    public MenuItemView(Context context) {
        super(context);
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public float getPositionX() {
        return centerX;
    }

    public float getPositionY() {
        return centerY;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
