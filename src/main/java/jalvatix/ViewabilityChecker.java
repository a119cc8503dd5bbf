/*
 * Polls a view's viewable percentage every delayMs after start and passes each change to the
 * listener, if one is set, until cancel is called. lastPercent keeps the last reported value and
 * is shared with the poller that updates it.
 */
package jalvatix;

import android.os.Handler;
import android.view.View;

public class ViewabilityChecker {
    long delayMs;
    boolean cancelled;
    ViewabilityListener listener;
    int lastPercent;

    public ViewabilityChecker(long delayMs) {
        cancelled = false;
        listener = null;
        lastPercent = 0;
        this.delayMs = delayMs;
    }

    public void cancel() {
        cancelled = true;
    }

    public void start(View view) {
        Handler handler = new Handler();
        handler.postDelayed(new ViewabilityPoller(this, view, handler), delayMs);
    }

    public void setListener(ViewabilityListener listener) {
        this.listener = listener;
    }
}
