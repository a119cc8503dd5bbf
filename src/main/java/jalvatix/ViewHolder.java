/*
 * Wraps one list row and sets text or drawables on its children by id.
 */
package jalvatix;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A row of a GroupedAdapter list, with setters for the views inside it.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Searches the row's tree on each call; a missing id gives null, and a view of another type
     * makes the setters' cast throw.
     */
    public View getView(int id) {
        return this.itemView.findViewById(id);
    }

    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setImageDrawable(int id, Drawable drawable) {
        ((ImageView) getView(id)).setImageDrawable(drawable);
    }
}
