/*
 * Back-button handler for the about screen's header: a tap finishes the activity that hosts the
 * owning view.
 */
package jalvatix;

import android.view.View;

/**
 * ABOUT 화면을 닫는 리스너.
 */
class AboutCloseListener implements View.OnClickListener {
    final AboutSectionView owner;
    AboutCloseListener(AboutSectionView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.getActivity().finish();
    }
}
