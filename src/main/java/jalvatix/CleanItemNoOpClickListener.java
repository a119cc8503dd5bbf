/*
 * Click listener that ignores clicks; it holds its CleanItemAdapter but never uses it.
 */
package jalvatix;

import android.view.View;

class CleanItemNoOpClickListener implements View.OnClickListener {
    final CleanItemAdapter owner;

    CleanItemNoOpClickListener(CleanItemAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    }
}
