package jalvatix;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Root of every page: a vertical column, so a header inserted at index 0 sits above the content.
 */
public class BaseLayout extends LinearLayout {
    public BaseLayout(Context context) {
        super(context);
        this.setOrientation(VERTICAL);
    }
}
