/*
 * Shows one index section: a title and, below it, a three-column grid of app icons. The
 * constructor inflates the layout and then calls onFinishInflate itself, which finds the title and
 * appends the grid, so setTitle and bindItems work only after construction. bindItems rebuilds the
 * grid from a shortcut list and checks each icon whose component matches a favourite. Each icon
 * gets the listener at bind time, so setClickListener has to come first.
 */
package jalvatix;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * <p>
 * Description: 应用索引项目，标题+内容
 * </p>
 */
public class AppsIndexView extends LinearLayout {

    /**
     * 索引项目的标题标签
     */
    private TextView titleView;

    /**
     * 应用快捷方式栏
     */
    private GridLayout gridLayout;

    /**
     * 默认的快捷方式大小
     */
    private int itemSize;

    /**
     * 设置监听器
     */
    private FavoriteEditView clickListener;

    public AppsIndexView(Context context) {
        this(context, null);
    }

    public AppsIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppsIndexView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflated with this as root; onFinishInflate then adds the grid after the title.
        // Inflating into this does not call onFinishInflate, so it is called here.
        LayoutInflater.from(context).inflate(R.layout.apps_index_view_layout, this, true);
        onFinishInflate();
        itemSize = getResources().getDimensionPixelSize(R.dimen.angleitem_size);
    }

    /**
     * 设置索引项的标题
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 添加快捷方式
     */
    public void bindItems(ArrayList<ShortcutItem> in, ArrayList<ShortcutItem> favorites) {
        // Clears the previous icons so a recycled view shows only the new list.
        gridLayout.removeAllViews();
        for (int i = 0; i < in.size(); i++) {
            final GridItemView item = (GridItemView) LayoutInflater.from(getContext()).inflate(
                    R.layout.gridlayout_item_layout, null);
            // With null favorites the check state is not set, so items keep whatever the inflated
            // layout gives them.
            if (favorites != null) {
                if (containsApp(favorites, in.get(i)))
                    item.setChecked(true); // 标记选中
                else
                    item.setChecked(false);
            }
            item.setIcon(in.get(i).icon);

            // The tag carries the ShortcutItem so the click handler knows which app was tapped.
            item.setTag(in.get(i));
            item.setLabel(in.get(i).title.toString());
            // The listener is copied onto each item here, so changing it later does not reach
            // icons that are already bound.
            item.setOnClickListener(clickListener);
            gridLayout.addView(item, gridLayout.getChildCount(), new LinearLayout.LayoutParams(
                    itemSize, itemSize));
        }
    }

    /**
     * 添加事件监听器
     */
    public void setClickListener(FavoriteEditView listener) {
        this.clickListener = listener;
    }

    /**
     * 判断是否包含该应用快捷方式
     */
    public boolean containsApp(ArrayList<ShortcutItem> favorites, ShortcutItem item) {
        // Two shortcuts count as the same app when both the class name and the package name of
        // their intent components match, even if they are different objects. Each intent must
        // carry a component.
        for (int j = 0; j < favorites.size(); j++) {
            if (favorites.get(j).intent.getComponent().getClassName()
                    .equals(item.intent.getComponent().getClassName())
                    && favorites.get(j).intent.getComponent().getPackageName()
                            .equals(item.intent.getComponent().getPackageName()))
                return true;
        }
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.apps_index_item_key);
        gridLayout = new GridLayout(getContext());
        gridLayout.setColumnCount(3);
        addView(gridLayout);
    }
}
