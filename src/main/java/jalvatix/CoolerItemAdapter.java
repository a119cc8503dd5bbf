/*
 * Adapts a list of AppProcessInfo entries into one group: a header with a select-all image and the
 * title, then one child row per item. The list is held by reference, so a caller that changes it,
 * as CpuScanPage.showItems does, changes what the adapter shows. Each header bind recounts the
 * selections, rebuilds selectedKeys from the selected process names, sets allSelected, and sends
 * an R.id.h4 message with a ButtonState to the host activity. Row clicks and the header image
 * change selection through toggleItem and setAllSelected, and both of those call refresh.
 */
package jalvatix;

import android.os.Message;
import android.widget.ImageView;

import engr.thinkstudio.battery.power.R;

import java.util.HashSet;
import java.util.List;

public class CoolerItemAdapter extends GroupedAdapter {

  private final int groupCount = 1;
  /**
   * Read by CoolerSelectAllListener to choose the next bulk state; set by setAllSelected and
   * worked out again on every header bind.
   */
  boolean allSelected = true;
  private BaseActivity pageHost;
  private String title;
  private List items;
  /**
   * Process names of the items selected as of the last header bind.
   */
  private HashSet selectedKeys;

  public CoolerItemAdapter(BaseActivity activity, List
      list, String title) {
    super(activity);
    this.pageHost = activity;
    this.title = title;
    this.items = list;
    this.selectedKeys = new HashSet();
  }



  @Override
  public void onBindHeader(ViewHolder holder, int position) {
    this.selectedKeys.clear();
    int checkedCount = 0;
    for (int i = 0; i < this.items.size(); i++) {
      if (((AppProcessInfo) items.get(i)).isSelected()) {
        checkedCount++;
        this.selectedKeys.add((((AppProcessInfo) items
            .get(i)).getProcessName()));
      }
    }
    // True only for a non-empty list whose items are all selected; an empty list gives false.
    allSelected = (items.size() == checkedCount) && (checkedCount != 0);
    ImageView headerImage = (ImageView) holder.getView(R.id.ec);
    Message msg = Message.obtain();
    if ((items.size() == checkedCount) && (checkedCount != 0)) {
      msg.what = R.id.h4;
      msg.obj = new ButtonState(true, false);
      pageHost.sendMessage(msg);
      headerImage.setSelected(true);
      headerImage.setEnabled(false);
    } else if (checkedCount == items.size() || (checkedCount == 0)) {
      msg.what = R.id.h4;
      msg.obj = new ButtonState(false, false);
      pageHost.sendMessage(msg);
      headerImage.setSelected(false);
      headerImage.setEnabled(!items.isEmpty());
    } else {
      // Partial selection, e.g. 2 of 3 items selected.
      msg.what = R.id.h4;
      msg.obj = new ButtonState(false, true);
      pageHost.sendMessage(msg);
      headerImage.setSelected(false);
      // The header image is disabled only when all items are selected or the list is empty.
      headerImage.setEnabled(true);
    }
    holder.setText(R.id.n_, title);
    holder.getView(R.id.ec).setOnClickListener(new CoolerSelectAllListener(this));
  }



  @Override
  public void onBindChild(ViewHolder holder, int group, int position) {
    // Uses position alone because the adapter has a single group.
    AppProcessInfo item = (AppProcessInfo) items.get(position);
    holder.getView(R.id.ey).setSelected(item.isSelected());
    holder.setText(R.id.nc, item.getAppName());
    holder.setImageDrawable(R.id.el, item.getIcon());
    holder.getView(R.id.k0).setOnClickListener(new CoolerItemClickListener(this, item));
    holder.getView(R.id.jx).setOnClickListener(new EmptyClickListener(this));
  }



  /**
   * Flips one item and refreshes; selectedKeys and allSelected catch up on the next header bind.
   */
  public void toggleItem(AppProcessInfo item) {
    item.setSelected(!item.isSelected());
    refresh();
  }


  /**
   * The next header bind sets allSelected from the items again, as it does after toggleItem.
   */
  public void setAllSelected(boolean selected) {
    if (selected) {
      for (int i = 0; i < items.size(); i++) {
        ((AppProcessInfo) this.items.get(i)).setSelected(true);
      }
    } else {
      for (int i = 0; i < items.size(); i++) {
        ((AppProcessInfo) this.items.get(i)).setSelected(false);
      }
    }
    allSelected = selected;
    refresh();
  }

  @Override
  public int getGroupCount() {
    return groupCount;
  }

  @Override
  public void onBindFooter(ViewHolder holder, int position) {

  }

  /**
   * Returns the adapter's own set rather than a copy, so later header binds change what the caller
   * holds.
   */
  public HashSet getSelectedKeys() {
    return this.selectedKeys;
  }

  @Override
  public int getChildrenCount(int position) {
    return this.items.size();
  }

  @Override
  public boolean hasHeader(int position) {
    return true;
  }

  @Override
  public boolean hasFooter(int position) {
    return false;
  }

  @Override
  public int getHeaderLayout(int position) {
    return R.layout.bj;
  }

  @Override
  public int getChildLayout(int position) {
    return R.layout.bd;
  }

  @Override
  public int getFooterLayout(int position) {
    return R.layout.bm;
  }
}
