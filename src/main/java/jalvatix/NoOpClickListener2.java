package jalvatix;

import android.view.View;

/**
 * Click listener whose onClick does nothing; the adapter reference is never read.
 */
class NoOpClickListener2 implements View.OnClickListener {
    final CleanItemAdapter owner;

    NoOpClickListener2(CleanItemAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    }
}
