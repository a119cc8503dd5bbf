/*
 * Shows and hides a centered 45 dp loading spinner over the player, and creates the spinner on
 * first show. Visibility changes are posted through a Handler on the looper captured by the first
 * getHandler call, so the view is always changed on that thread.
 */
package jalvatix;

import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

class LoadingIndicator {
    final VideoPlayer player;
    ProgressBar spinner;
    Looper looper;

    public LoadingIndicator(VideoPlayer player) {
        this.player = player;
    }

    public void ensureSpinner() {
        if (spinner == null) {
            spinner = new ProgressBar(player.context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                player.dpToPx(45),
                player.dpToPx(45)
            );
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            spinner.setLayoutParams(params);
            player.addLoadingView(spinner);
        }
    }

    public void hideSpinner() {
        if (spinner != null) {
            getHandler().post(new HideSpinnerTask(this));
        }
    }

    public void showSpinner() {
        ensureSpinner();
        getHandler().post(new ShowSpinnerTask(this));
    }

    /**
     * The first call must come from a thread with a Looper, since new Handler() binds to the
     * calling thread's looper.
     */
    Handler getHandler() {
        if (looper == null) {
            Handler handler = new Handler();
            looper = handler.getLooper();
            return handler;
        } else {
            return new Handler(looper);
        }
    }
}
