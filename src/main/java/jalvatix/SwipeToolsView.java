/*
 * Edits which tool shortcuts are enabled, shown in a four-column grid, with up to nine on at once.
 * setTools keeps the given list, takes a snapshot of the enabled tools and draws the grid. Each
 * tap flips one tool's enabled flag in place and redraws. hasChanges compares the enabled tools
 * with the snapshot and replaces the stored tools when they differ.
 */
package jalvatix;

import android.content.ContentValues;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * <p>
 * Description: 功能按钮编辑器
 * </p>
 */
public class SwipeToolsView extends SwipeEditView implements View.OnClickListener {

    /**
     * 功能快捷图标列表
     */
    private GridLayout toolsGrid;

    /**
     * 还原快捷图标列表
     */
    private ArrayList<ToolShortcutItem> previousTools;
    
    /**
     * 快捷图标的列表
     */
    private ArrayList<ToolShortcutItem> tools;

    public SwipeToolsView(Context context) {
        this(context, null);
    }

    public SwipeToolsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToolsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(
                R.layout.swipe_edit_tools_layout, this, true);
        // Inflating into this does not call onFinishInflate, which finds the header and footer.
        onFinishInflate();
    }

    /**
     * Shows every tool; the enabled ones are the stored choice hasChanges compares against.
     */
    public void setTools(ArrayList<ToolShortcutItem> tools) {
        this.tools = tools;
        // The snapshot is a new list holding the same tool objects. Later taps change the flags on
        // those objects, but not which objects are in the snapshot.
        this.previousTools = getCheckedTools();
        refreshTools();
    }

    @Override
    public View createContent() {
        toolsGrid = new GridLayout(getContext());
        toolsGrid.setColumnCount(4);
        return toolsGrid;
    }

    /**
     * 从存储器删除原有的工具快捷栏
     */
    public void deleteTools(Context context) {
        new ToolShortcutItem().deleteByType(context);
    }

    /**
     * 将工具快捷栏保存到存储器
     */
    public void saveTools(Context context, ArrayList<ToolShortcutItem> tools) {
        // 准备ContentValues数据
        ContentValues[] prepareForSave = new ContentValues[tools.size()];
        for (int i = 0; i < tools.size(); i++) {
            // Each tool's ContentValues is built with the tool's index in the list.
            prepareForSave[i] = tools.get(i).toContentValues(context, i);
        }

        new ToolShortcutItem().insertAll(context, prepareForSave);
    }

    /**
     * <p>
     * Method : 如果改变了数据，写入到存储
     * </p>
     */
    public boolean persistIfChanged(Context context,
            ArrayList<ToolShortcutItem> oldTools, ArrayList<ToolShortcutItem> current) {
        // Lists of the same size are compared pair by pair, by action, so a reorder counts as a
        // change. A size difference always rewrites storage. Example: three enabled before and
        // four now give a delete and a reinsert with no comparison.
        boolean gotChanged = false;
        if (current.size() == oldTools.size()) {
            for (int i = 0; i < current.size(); i++) {
                // 工具快捷栏出现成员变更则说明更改了
                if (!(current.get(i).action.equals(oldTools.get(i).action)))
                    gotChanged = true;
            }

            if (!gotChanged)
                return false;
        }

        // 从存储器中删除原有的工具快捷栏
        deleteTools(context);
        // 将现在的数据保存到存储器中
        saveTools(context, current);

        return true;
    }

    /**
     * <p>
     * Method : 刷新图标
     * </p>
     */
    public void refreshTools() {
        toolsGrid.removeAllViews();

        for (int i = 0; i < tools.size(); i++) {
            final GridItemView item = (GridItemView) LayoutInflater.from(getContext())
                    .inflate(R.layout.gridlayout_item_layout, null);
            // The tag is the index into tools, which onClick reads back.
            item.setTag(i);
            
            IconLoader.getInstance()
                    .loadIcon(getContext(), item,
                            tools.get(i));
            item.setLabel(tools.get(i).title.toString());
            item.setOnClickListener(this);
            item.setIcon(getResources().getDrawable(
                    R.drawable.shape_angle_item_bg));
            // 判断功能图标是否选中
            item.setChecked(tools.get(i).enabled);
            toolsGrid.addView(item, new LinearLayout.LayoutParams(
                    itemSize, itemSize));
        }

        // 每次的数量发生变更
        titleView.setText(String.format(headerTitle, String.valueOf(getCheckedTools().size()), "9"));
    }

    /**
     * <p>
     * Method : 获取已选择的功能图标
     * </p>
     */
    public ArrayList<ToolShortcutItem> getCheckedTools() {
        // Builds a new list on each call, holding the enabled tools in their order within tools.
        ArrayList<ToolShortcutItem> currentTools = new ArrayList<ToolShortcutItem>();
        for (int i = 0; i < tools.size(); i++) {
            if (tools.get(i).enabled) {
                currentTools.add(tools.get(i));
            }
        }
        return currentTools;
    }

    /**
     * <p>
     * Method : 如果改变了数据，写入到存储
     * </p>
     */
    public boolean hasChanges() {
        // Writes storage when the enabled tools differ from the setTools snapshot, and returns
        // whether it did.
        return persistIfChanged(getContext(), previousTools, getCheckedTools());
    }

    @Override
    public void onClick(View view) {
        if (view == okButton) {
            listener.onOkClicked(this);
        } else if (view == cancelButton) {
            listener.onCancelClicked(this);
        } else if (view instanceof GridItemView) {
            // Flips enabled on the tool at the tagged index. Turning a tool off always succeeds.
            // Turning one on is refused with a toast once nine are on.
            int position = (Integer) view.getTag();
            if (tools.get(position).enabled) {
                tools.get(position).enabled = false;
            } else {
                // 最多只能选择9个快捷图标
                if (getCheckedTools().size() >= 9) {
                    ToastHelper.show(getResources().getString(R.string.favorite_up_to_9));
                    return;
                }
                tools.get(position).enabled = true;
            }
            // Redraws the whole grid so the check marks and the header count follow the new flags.
            refreshTools();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
}
