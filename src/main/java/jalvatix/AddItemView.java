package jalvatix;

import android.content.Context;
import android.widget.ImageView;

/**
 * The trailing "+" cell of an editable ring; a tap on it opens that ring's editor.
 */
public class AddItemView extends MenuItemView {

    public AddItemView(Context context) {
        super(context);
        ImageView plus = new ImageView(context);
        plus.setImageResource(android.R.drawable.ic_input_add);
        addView(plus, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
