/*
 * Builds a horizontal header bar on the primary colour: show() clears it, then adds a square back
 * image and a white title from the values the setters stored. The setters only store, so show()
 * must run after them and again after any later change.
 */
package jalvatix;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import engr.thinkstudio.battery.power.R;

/**
 * A page's header bar: the back button (R.id.b9) and the title. The setters keep their values and
 * show() builds the bar from them.
 */
public class HeaderBar extends LinearLayout {
    private String title;
    private int iconRes;
    private OnClickListener backListener;

    public HeaderBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.primary));
    }

    public void setTitle(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public void setOnBackClickListener(OnClickListener listener) {
        this.backListener = listener;
    }

    public void show() {
        removeAllViews();
        // Converts 48 dp to pixels for the back button's width and height; ScaleType.CENTER keeps
        // the icon at its own size inside that square.
        int size = DisplayUtils.dpToPx(getContext(), 48);
        ImageView back = new ImageView(getContext());
        back.setId(R.id.b9);
        back.setImageResource(this.iconRes);
        back.setScaleType(ImageView.ScaleType.CENTER);
        back.setOnClickListener(this.backListener);
        addView(back, new LayoutParams(size, size));
        TextView titleView = new TextView(getContext());
        titleView.setText(this.title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(18);
        addView(titleView);
    }
}
