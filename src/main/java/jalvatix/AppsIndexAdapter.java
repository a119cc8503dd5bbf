/*
 * Each row is built for one index label, in the order of the label list passed in. The row takes
 * its apps from the owner's categoryMap under that label and its check marks from the owner's
 * favorites. Clicks go back to the owner, so those owner fields must be set before the list asks
 * for rows.
 */
package jalvatix;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * <p>
 * Description: 简单的Adapter
 * </p>
 */
class AppsIndexAdapter extends BaseAdapter {

    /**
     * 应用的分类
     */
    private ArrayList<String> labels;

    FavoriteEditView owner;

    AppsIndexAdapter(FavoriteEditView owner, ArrayList<String> labels) {
        this.owner = owner;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // A recycled row is reused. bindItems clears its grid first, so no icons from the earlier
        // label remain.
        if (view == null) {
            view = new AppsIndexView(owner.getContext());
        }
        AppsIndexView item = (AppsIndexView) view;
        // 设置标题
        item.setTitle(labels.get(i).toString());
        // 设置监听
        item.setClickListener(owner);
        // 绑定图标
        item.bindItems(owner.categoryMap.get(labels.get(i)), owner.favorites);
        return view;
    }

}
