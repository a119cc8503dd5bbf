/*
 * Flattens groups into one RecyclerView list, each group laid out as an optional header row, its
 * children, then an optional footer row. getItemCount sums the group sizes, and locate turns a
 * flat position into a group and an offset inside it. getItemViewType and onBindViewHolder then
 * use that pair to choose the layout and the bind call. Subclasses supply the counts, flags,
 * layouts and binding, and refresh redraws everything after those change.
 */
package jalvatix;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A list of groups, each an optional header, its children and an optional footer.
 */
public abstract class GroupedAdapter extends RecyclerView.Adapter<ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CHILD = 1;
    private static final int TYPE_FOOTER = 2;
    protected final Context context;

    public GroupedAdapter(Context context) {
        this.context = context;
    }

    public abstract void onBindHeader(ViewHolder holder, int group);

    public abstract void onBindChild(ViewHolder holder, int group, int child);

    public abstract int getGroupCount();

    public abstract void onBindFooter(ViewHolder holder, int group);

    public abstract int getChildrenCount(int group);

    public abstract boolean hasHeader(int group);

    public abstract boolean hasFooter(int group);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Counts the rows a group takes. A group with no header, no footer and no children takes none,
     * and locate passes over it.
     */
    private int getGroupSize(int group) {
        return (hasHeader(group) ? 1 : 0) + getChildrenCount(group) + (hasFooter(group) ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            count += getGroupSize(group);
        }
        return count;
    }

    /**
     * The group of the position in [0] and the position inside that group in [1].
     */
    private int[] locate(int position) {
        int group = 0;
        // Subtracts whole groups until the position falls inside one. Take group 0 with a header,
        // two children and a footer (size 4) and group 1 with three bare children: position 5
        // becomes group 1, offset 1.
        while (position >= getGroupSize(group)) {
            position -= getGroupSize(group);
            group++;
        }
        return new int[]{group, position};
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        if (hasHeader(at[0]) && at[1] == 0) {
            return TYPE_HEADER;
        }
        return at[1] == getGroupSize(at[0]) - 1 && hasFooter(at[0]) ? TYPE_FOOTER : TYPE_CHILD;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType)
                : viewType == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        return new ViewHolder(LayoutInflater.from(this.context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int[] at = locate(position);
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER) {
            onBindHeader(holder, at[0]);
        } else if (viewType == TYPE_FOOTER) {
            onBindFooter(holder, at[0]);
        } else {
            // Children are numbered from 0 after the header, so the header's row is taken off the
            // offset. In the example, offset 1 in headerless group 1 binds child 1.
            onBindChild(holder, at[0], at[1] - (hasHeader(at[0]) ? 1 : 0));
        }
    }
}
