/*
 * Click listener bound to one AppProcessInfo that asks its CleanItemAdapter to toggle that item on
 * every click.
 */
package jalvatix;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final CleanItemAdapter owner;
    final AppProcessInfo item;

    ItemClickListener(CleanItemAdapter owner, AppProcessInfo item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        owner.toggleItem(item);
    }
}
