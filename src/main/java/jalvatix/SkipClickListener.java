/*
 * Skip button handler: it sends a skip tracking event, then runs each registered skip callback in
 * order.
 */
package jalvatix;

import android.view.View;

class SkipClickListener implements View.OnClickListener {
    final VideoPlayer player;

    SkipClickListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        player.trackEvent("skip");
        for (SkipListener callback : player.skipListeners) {
            callback.invoke();
        }
    }
}
