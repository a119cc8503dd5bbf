/*
 * Click listener with no action, which CoolerItemAdapter attaches to each child row's jx view.
 */
package jalvatix;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

  final CoolerItemAdapter adapter;

  EmptyClickListener(CoolerItemAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view) {

  }
}
