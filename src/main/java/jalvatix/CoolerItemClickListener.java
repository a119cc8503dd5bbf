/*
 * Click listener bound to one child row's AppProcessInfo; a click flips that item's selection
 * through CoolerItemAdapter.toggleItem.
 */
package jalvatix;

import android.view.View;

class CoolerItemClickListener implements View.OnClickListener {
  final AppProcessInfo item;
  final CoolerItemAdapter adapter;

  CoolerItemClickListener(CoolerItemAdapter adapter, AppProcessInfo item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    adapter.toggleItem(this.item);
  }
}
