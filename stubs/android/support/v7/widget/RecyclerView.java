// Stand-in for the Android support library's RecyclerView: hands on to a vertical android.widget.LinearLayout that holds one bound row per adapter item.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out one bound row per adapter item in a vertical LinearLayout, adding each decoration's
 * item offsets into that row's margins.
 */
public class RecyclerView extends LinearLayout {
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final State state = new State();
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Only the vertical LinearLayoutManager is used, which is this view's own layout. */
    public void setLayoutManager(LayoutManager layout) {
        // The layout manager passed in is ignored; unlike the support library, where the manager
        // decides the layout, rows here always stack vertically.
        setOrientation(VERTICAL);
    }

    public void addItemDecoration(ItemDecoration decoration) {
        this.decorations.add(decoration);
        setWillNotDraw(false);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        rebuild();
    }

    /** Creates and binds one row per item; the decorations' item offsets become the row margins. */
    @SuppressWarnings("unchecked")
    void rebuild() {
        // Unlike the support library, which recycles and binds only visible rows, each rebuild
        // drops all rows and creates and binds one holder per item.
        removeAllViews();
        for (int i = 0; this.adapter != null && i < this.adapter.getItemCount(); i++) {
            ViewHolder holder = this.adapter.onCreateViewHolder(this, this.adapter.getItemViewType(i));
            this.adapter.onBindViewHolder(holder, i);
            View row = holder.itemView;
            ViewGroup.LayoutParams params = row.getLayoutParams();
            LayoutParams lp = params instanceof LayoutParams ? (LayoutParams) params
                    : params == null ? generateDefaultLayoutParams() : generateLayoutParams(params);
            addView(row, lp);
            Rect offsets = new Rect();
            for (ItemDecoration decoration : this.decorations) {
                offsets.setEmpty();
                decoration.getItemOffsets(offsets, row, this, this.state);
                lp.setMargins(lp.leftMargin + offsets.left, lp.topMargin + offsets.top,
                        lp.rightMargin + offsets.right, lp.bottomMargin + offsets.bottom);
            }
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decoration : this.decorations) {
            decoration.onDraw(c, this, this.state);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public abstract static class LayoutManager {
    }

    public static class State {
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }

        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (this.recyclerView != null) {
                this.recyclerView.rebuild();
            }
        }
    }
}
