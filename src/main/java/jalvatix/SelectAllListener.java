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
        // Flips based on allSelected, which the last header bind set from the items.
        owner.selectAll(!owner.allSelected);
    }
}
