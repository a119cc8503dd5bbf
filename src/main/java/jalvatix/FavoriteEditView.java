/*
 * Edits the favourite shortcuts: a grid of current favourites is the header of a list of all apps
 * grouped by index label. setData keeps the loaded list and edits a copy. Tapping an app in the
 * list adds it to or removes it from the copy, with at most nine. Tapping a favourite shrinks it
 * away and then drops it. Each change redraws the grid and the list. hasChanges rewrites storage
 * when the copy differs from the loaded list.
 */
package jalvatix;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * <p>
 * Description: 快捷方式编辑界面，内置成员提供了收藏功能
 * </p>
 */
public class FavoriteEditView extends SwipeEditView implements View.OnClickListener {

    /**
     * 应用列表的索引ListView
     */
    private ListView listView;

    /**
     * 应用索引列表的Adapter
     */
    private AppsIndexAdapter adapter;

    /**
     * Apps grouped by index label. The adapter reads it when it builds each row.
     */
    HashMap<String, ArrayList<ShortcutItem>> categoryMap;

    /**
     * 原有的收藏，用于判断是否发生变更
     */
    private ArrayList<ShortcutItem> apps;

    /**
     * 快捷方式的网格布局
     */
    private GridLayout favoritesGrid;

    /**
     * Working copy that every add and remove changes, while apps stays as loaded.
     */
    ArrayList<ShortcutItem> favorites;

    public FavoriteEditView(Context context) {
        this(context, null);
    }

    public FavoriteEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FavoriteEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(
                R.layout.swipe_edit_favorite_layout, this, true);
        // Must exist before onFinishInflate, because createContent adds it as the list header
        // during that call.
        favoritesGrid = new GridLayout(context);
        favoritesGrid.setColumnCount(4);
        // Inflating into this does not call onFinishInflate, which finds the header and footer.
        onFinishInflate();
    }

    /**
     * Shows the stored favourites and every app under its index letter.
     */
    public void setData(ArrayList<ShortcutItem> apps, HashMap<String, ArrayList<ShortcutItem>> categoryMap) {
        this.apps = apps;
        // A copy, so edits leave apps unchanged for the later comparison in persistIfChanged.
        this.favorites = new ArrayList<ShortcutItem>(apps);
        this.categoryMap = categoryMap;
        ArrayList<String> labels = new ArrayList<String>(categoryMap.keySet());
        // Sorted in String natural order, so the sections follow that order.
        Collections.sort(labels);
        adapter = new AppsIndexAdapter(this, labels);
        listView.setAdapter(adapter);
        // Runs last because refreshFavorites notifies the adapter created just above.
        refreshFavorites();
    }

    /**
     * 移除收藏夹动画
     */
    private void animateRemove(final View view) {
        // The pivot is at the centre, so the icon shrinks toward its middle.
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(view.getHeight() / 2);
        final ShortcutItem tag = (ShortcutItem) view.getTag();
        ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (Float) animation.getAnimatedValue();
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Drops the tagged item with List.remove(Object) only after the shrink finishes,
                // then rebuilds the grid and the list's check marks.
                favorites.remove(tag);
                refreshFavorites();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * 返回一个应用在收藏夹的位置
     */
    public int indexOfFavorite(ShortcutItem item) {
        // Uses the same class-and-package match as AppsIndexView.containsApp but returns the
        // position, or -1 when absent. A list icon's item need not be the same object as the
        // favourite for that app.
        for (int j = 0; j < favorites.size(); j++) {
            if (favorites
                    .get(j)
                    .intent
                    .getComponent()
                    .getClassName()
                    .equals(item.intent.getComponent().getClassName())
                    && favorites
                            .get(j)
                            .intent
                            .getComponent()
                            .getPackageName()
                            .equals(item.intent.getComponent().getPackageName()))
                return j;
        }
        return -1;
    }

    @Override
    public View createContent() {
        listView = new ListView(getContext());
        listView.addHeaderView(favoritesGrid);
        return listView;
    }

    /**
     * 从存储器删除应用快捷方式
     */
    public void removeFromStorage(Context context) {
        new ShortcutItem().deleteAll(context);
    }

    /**
     * 将快捷方式持久化到存储
     */
    public void saveApps(Context context, ArrayList<ShortcutItem> items) {
        // Each item becomes ContentValues, built with its index in the list, a launcher main
        // intent and the package manager. All rows are then inserted in one call.
        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        final PackageManager packageManager = context.getPackageManager();
        // 准备ContentValues数据
        ContentValues[] prepareForSave = new ContentValues[items.size()];
        for (int i = 0; i < items.size(); i++) {
            prepareForSave[i] = items.get(i).toContentValues(context, i, mainIntent,
                    packageManager);
        }
        new ShortcutItem().insertAll(context, prepareForSave);
    }

    /**
     * 如果改变了数据，写入到存储
     */
    public boolean persistIfChanged(Context context,
            ArrayList<ShortcutItem> oldItems, ArrayList<ShortcutItem> current) {
        // Lists of the same size are compared pair by pair, by component class name only. So old
        // [A,B] against current [B,A] counts as changed, and a reorder alone saves. Lists of
        // different size skip the comparison. When there is a change, every stored shortcut is
        // deleted and the current list is inserted.
        boolean gotChanged = false;
        if (current.size() == oldItems.size()) {
            for (int i = 0; i < current.size(); i++) {
                // 如果收藏夹出现成员变更则说明更改了
                if (!current.get(i).intent.getComponent().getClassName()
                        .equals(oldItems.get(i).intent.getComponent().getClassName()))
                    gotChanged = true;
            }

            if (!gotChanged)
                return false;
        }

        // 从存储器中删除原有的收藏
        removeFromStorage(context);
        // 将现在的收藏保存到存储器中
        saveApps(context, current);

        return true;
    }

    /**
     * 刷新快捷方式
     */
    public void refreshFavorites() {
        // Rebuilds the whole grid on every call.
        favoritesGrid.removeAllViews();

        if (favorites != null && favorites.size() > 0) {

            for (int i = 0; i < favorites.size(); i++) {
                final GridItemView item = (GridItemView) LayoutInflater.from(getContext())
                        .inflate(R.layout.gridlayout_item_layout, null);
                item.setIcon(favorites.get(i).icon);
                item.setTag(favorites.get(i));
                // The check mark is hidden because tapping here removes the app instead of
                // toggling it.
                item.getCheckView().setVisibility(View.GONE);
                item.setLabel(favorites.get(i).title.toString());
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        animateRemove(v);
                    }
                });
                favoritesGrid.addView(item, new LinearLayout.LayoutParams(
                        itemSize, itemSize));
            }
        }

        // 每次的数量发生变更
        titleView.setText(String.format(headerTitle, String.valueOf(favorites.size()), "9"));
        // Notifying the adapter re-binds the list rows, so their check marks follow favorites.
        adapter.notifyDataSetChanged();
    }

    public ArrayList<ShortcutItem> getFavorites() {
        return favorites;
    }

    public ArrayList<ShortcutItem> getApps() {
        return apps;
    }

    public boolean hasChanges() {
        // Not a plain query: it writes storage when the lists differ and returns whether it did.
        return persistIfChanged(getContext(), getApps(), getFavorites());
    }

    @Override
    public void onClick(View view) {
        if (view == okButton) {
            listener.onOkClicked(this);
        } else if (view == cancelButton) {
            listener.onCancelClicked(this);
        } else if (view instanceof GridItemView) {
            ShortcutItem item = (ShortcutItem) view.getTag();
            // The check mark shows the state at bind time. Checked means the app is removed by
            // component match. Unchecked means it is added, unless nine are already chosen.
            if (((GridItemView) view).getCheckView().isChecked()) {
                int index = indexOfFavorite(item);
                // No match leaves favorites unchanged and skips the redraw.
                if (index <= -1)
                    return;
                // 如果收藏夹存在，就移除
                favorites.remove(index);
            } else {
                // 添加到收藏夹
                if (favorites.size() >= 9) {
                    ToastHelper.show(getResources().getString(R.string.favorite_up_to_9));
                    return;
                }
                favorites.add(item);
            }
            refreshFavorites();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // The header starts with a count of one until setData's refresh sets the real count.
        titleView.setText(String.format(headerTitle, "1", "9"));
    }
}
