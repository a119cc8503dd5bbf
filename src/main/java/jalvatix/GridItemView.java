/*
 * Binds a grid cell's three child views once inflation finishes, and offers setters for its icon,
 * label and check state.
 */
package jalvatix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A cell of the editors' grids (gridlayout_item_layout): icon, label and a check mark for the
 * items already chosen.
 */
public class GridItemView extends LinearLayout {
    private ImageView iconView;
    private TextView labelView;
    private CheckBox checkView;

    public GridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The ids are looked up only here, so the view must be inflated from XML before any setter
        // is called; until then the fields are null and the setters throw.
        iconView = findViewById(R.id.gridlayout_item_icon);
        labelView = findViewById(R.id.gridlayout_item_label);
        checkView = findViewById(R.id.gridlayout_item_check);
    }

    public void setIcon(Bitmap icon) {
        iconView.setImageBitmap(icon);
    }

    public void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    public void setChecked(boolean checked) {
        checkView.setChecked(checked);
    }

    /**
     * Hands out the CheckBox itself, so callers can attach listeners to it or read its state
     * directly.
     */
    public CheckBox getCheckView() {
        return checkView;
    }
}
