/*
 * Lists clean items as one group, with a header and one child row per AppProcessInfo. Selection
 * lives on the items themselves. toggleItem and selectAll change them and refresh, and each header
 * bind counts them again to rebuild selectedIds and allSelected, sends the host a ButtonState and
 * sets the select-all image. Because of this, selectedIds and allSelected are only as current as
 * the last header bind.
 */
package jalvatix;

import android.os.Message;
import android.widget.ImageView;

import engr.thinkstudio.battery.power.R;

import java.util.HashSet;
import java.util.List;

/**
 * 정리할 아이템 목록을 보여주는 어댑터 클래스
 */
public class CleanItemAdapter extends GroupedAdapter {
    private BaseActivity host;
    private String title;
    /**
     * Package-private so SelectAllListener can read it when choosing which way to flip.
     */
    boolean allSelected;
    private List items;
    private final int groupCount = 1;
    /**
     * Rebuilt from scratch on each header bind, so it never holds names of items that are no
     * longer selected.
     */
    private HashSet selectedIds;

    public CleanItemAdapter(BaseActivity activity, List items, String title) {
        super(activity);
        allSelected = true;
        this.host = activity;
        this.title = title;
        this.items = items;
        selectedIds = new HashSet();
    }
    @Override
    public void onBindHeader(ViewHolder viewholder, int group) {
        selectedIds.clear();
        int selectedCount= 0;
        for (int i = 0; i < this.items.size(); i++) {
            AppProcessInfo app = (AppProcessInfo) this.items.get(i);
            if (app.isSelected()) {
                selectedCount++;
                selectedIds.add(app.getProcessName());
            }
        }
        // With 3 items and 3 selected this is true. With 0 items it is false even though both
        // counts are 0.
        allSelected = (this.items.size() == selectedCount) && (selectedCount != 0);
        ImageView selectAllImage = (ImageView) viewholder.getView(R.id.ec);
        // 선택 상태에 따라 화면의 버튼 상태를 갱신한다.
        Message message = Message.obtain();
        if ((this.items.size() == selectedCount) && (selectedCount != 0)) {
            message.what = R.id.h1;
            message.obj = new ButtonState(true,false);
            host.sendMessage(message);

            selectAllImage.setSelected(true);
            // A disabled view gets no clicks, so SelectAllListener cannot fire while every item is
            // selected, and select-all cannot be used to clear the list.
            selectAllImage.setEnabled(false);
        } else if ((selectedCount != this.items.size()) && (selectedCount != 0)) {

            message.what = R.id.h1;
            // With some but not all items selected, the host gets ButtonState(false, true) and
            // select-all stays usable.
            message.obj = new ButtonState(false,true);
            host.sendMessage(message);
            selectAllImage.setSelected(false);
            selectAllImage.setEnabled(true);
        } else {
            message.what = R.id.h1;
            message.obj = new ButtonState(false,false);
            host.sendMessage(message);
            selectAllImage.setSelected(false);
            // With nothing selected, select-all is usable only when there are items to select.
            selectAllImage.setEnabled(!this.items.isEmpty());
        }
        viewholder.setText(R.id.n_, this.title);
        viewholder.getView(R.id.ec).setOnClickListener(new SelectAllListener(this));
    }

    /**
     * 정리 아이템 하나의 정보를 뷰에 채운다.
     */
    @Override
    public void onBindChild(ViewHolder viewHolder, int group, int position) {
        // There is only one group, so position indexes items directly.
        final AppProcessInfo item = (AppProcessInfo) this.items.get(position);
        viewHolder.getView(R.id.ey).setSelected(item.isSelected());
        viewHolder.setText(R.id.nc, item.getAppName());
        viewHolder.setImageDrawable(R.id.el, item.getIcon());
        // Each bind attaches a new ItemClickListener for this row's item, so a recycled row never
        // keeps the previous item.
        viewHolder.getView(R.id.k0).setOnClickListener(new ItemClickListener(this, item));
        viewHolder.getView(R.id.jx).setOnClickListener(new CleanItemNoOpClickListener(this));
    }

    /**
     * 아이템의 선택 상태를 뒤집는다.
     */
    public void toggleItem(AppProcessInfo item) {
        item.setSelected(!item.isSelected());
        // refresh rebinds the header, which recounts the selection and updates the host's buttons.
        refresh();
    }


    /**
     * 모든 아이템의 선택 상태를 한 번에 바꾼다.
     */
    public void selectAll(boolean selectAll) {
        if (selectAll) {
            for (int i = 0; i < this.items.size(); i++) {
                ((AppProcessInfo) this.items.get(i)).setSelected(true);
            }
        } else {
            for (int i = 0; i < this.items.size(); i++) {
                ((AppProcessInfo) this.items.get(i)).setSelected(false);
            }
        }
        // The next header bind sets allSelected from the items again, as it does after toggleItem.
        allSelected = selectAll;
        refresh();
    }

    @Override
    public int getGroupCount() {
        return this.groupCount;
    }

    @Override
    public void onBindFooter(ViewHolder viewHolder, int group) {

    }

    public HashSet getSelectedIds() {
        // Returns the live set, not a copy, so a caller holding it sees it cleared and refilled on
        // the next header bind.
        return selectedIds;
    }

    @Override
    public int getChildrenCount(int group) {
        return items.size();
    }

    @Override
    public boolean hasHeader(int group) {
        return true;
    }

    @Override
    public boolean hasFooter(int group) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.bj;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return R.layout.bd;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.bm;
    }


}
