/*
 * Toggles the player's controls when a touch ends. Returning true consumes every touch, so the
 * view's own touch handling does not run.
 */
package jalvatix;

import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {
    final VideoPlayer player;

    TouchListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            player.toggleControls();
        }
        return true;
    }
}
