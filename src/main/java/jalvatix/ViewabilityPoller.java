/*
 * Polling step that measures how much of the view is on screen and reports a changed rounded
 * percentage. It then reposts itself on the same handler after the checker's delay.
 */
package jalvatix;

import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.View;

class ViewabilityPoller implements Runnable {
    final ViewabilityChecker checker;
    final View view;
    final Handler handler;

    ViewabilityPoller(
        ViewabilityChecker checker,
        View view,
        Handler handler
    ) {
        this.checker = checker;
        this.view = view;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Once the checker is cancelled, a run returns without reposting, which ends the loop.
        if (!checker.cancelled) {
            Rect bounds = new Rect();
            // A visible rect whose top equals the view's own top counts as not visible.
            boolean visible = view.getGlobalVisibleRect(bounds) &&
                bounds.top != view.getTop();

            float percent = 0;
            if (visible) {
                // If 150 px of a 200 px tall view are visible, the result is 75 percent.
                percent = ((float) bounds.height() / view.getHeight()) * 100;
            }

            if (visible && Math.round(percent) != checker.lastPercent) {
                checker.lastPercent = Math.round(percent);
                Log.d("io.display.sdk.ads", String.valueOf(checker.lastPercent) + "% viewable");
                if (checker.listener != null) {
                    checker.listener.onPercentChanged(checker.lastPercent);
                }
            }

            handler.postDelayed(this, checker.delayMs);
        }
    }
}
