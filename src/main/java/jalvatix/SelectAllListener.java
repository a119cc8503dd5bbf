package jalvatix;

import android.view.View;

class SelectAllListener implements View.OnClickListener {

    final CleanItemAdapter owner;

    SelectAllListener(CleanItemAdapter owner) {
        super();
        this.owner = owner;

    }

    @Override
    public void onClick(View view) {
        // Flips based on allSelected, not on the current state of each item.
        owner.selectAll(!owner.allSelected);
    }
}
