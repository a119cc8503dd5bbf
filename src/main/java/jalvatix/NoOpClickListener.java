/*
 * Click handler that does nothing when the view is clicked.
 */
package jalvatix;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final VideoPlayer player;

    NoOpClickListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {

    }
}
