package jalvatix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * An app or tool cell: icon, label and, in edit mode, a delete badge in the top-left corner.
 */
public class AppItemView extends MenuItemView {
    /**
     * Set for recent tasks only; favourites and tools carry their item in the tag instead.
     */
    public TaskHolder taskHolder;
    private ImageView iconView;
    private TextView labelView;
    private ImageView deleteView;

    public AppItemView(Context context) {
        super(context);
        int deleteSize = getResources().getDimensionPixelSize(R.dimen.angleview_item_delete_size);
        iconView = new ImageView(context);
        iconView.setPadding(deleteSize / 2, deleteSize / 2, deleteSize / 2, deleteSize / 2);
        addView(iconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        labelView = new TextView(context);
        labelView.setTextSize(8);
        labelView.setSingleLine();
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        deleteView = new ImageView(context);
        deleteView.setImageResource(android.R.drawable.ic_delete);
        deleteView.setVisibility(View.GONE);
        addView(deleteView, new LayoutParams(deleteSize, deleteSize));
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    public void setIcon(Bitmap icon) {
        iconView.setImageBitmap(icon);
    }

    public void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
    }

    public View getDeleteView() {
        return deleteView;
    }

    /**
     * Leaves edit mode: the badge is hidden again.
     */
    public void resetState() {
        deleteView.setVisibility(View.GONE);
    }
}
