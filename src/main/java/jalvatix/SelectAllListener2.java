package jalvatix;

import android.view.View;

/**
 * Chooses the new bulk state from the adapter's last bulk choice, not from the current per-item
 * flags.
 */
class SelectAllListener2 implements View.OnClickListener {

  final CoolerItemAdapter adapter;

  SelectAllListener2(CoolerItemAdapter adapter) {
    this.adapter = adapter;
  }


  @Override
  public void onClick(View paramView) {
    if (adapter.allSelected) {
      adapter.setAllSelected(false);
    } else {
      adapter.setAllSelected(true);
    }
  }
}
