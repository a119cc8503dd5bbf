package jalvatix;

import android.view.View;

/**
 * Chooses the new bulk state from allSelected, which the adapter's last header bind set from the
 * items.
 */
class CoolerSelectAllListener implements View.OnClickListener {

  final CoolerItemAdapter adapter;

  CoolerSelectAllListener(CoolerItemAdapter adapter) {
    this.adapter = adapter;
  }


  @Override
  public void onClick(View view) {
    if (adapter.allSelected) {
      adapter.setAllSelected(false);
    } else {
      adapter.setAllSelected(true);
    }
  }
}
