/*
 * Draws a 2-pixel line under each visible RecyclerView child. getItemOffsets reserves 2 pixels
 * below every item, and onDraw fills that gap across the padded width.
 */
package jalvatix;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SeparatorItemDecoration extends RecyclerView.ItemDecoration {
    Paint dividerPaint;

    public SeparatorItemDecoration() {
        this.dividerPaint = new Paint();
        // 805306368 is 0x30000000 as an ARGB int: black at alpha 0x30, or 48 of 255.
        this.dividerPaint.setColor(805306368);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 2);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        for(int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            // The line starts below the child's bottom margin and is as tall as the offset
            // reserved in getItemOffsets.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + 2;
            if(this.dividerPaint != null) {
                canvas.drawRect(left, top, right, bottom, this.dividerPaint);
            }
        }

    }
}
