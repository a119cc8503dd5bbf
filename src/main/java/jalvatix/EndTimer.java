/*
 * Countdown timer whose ticks do nothing; when the full time runs out, it runs each of the
 * player's finish callbacks in list order.
 */
package jalvatix;

import android.os.CountDownTimer;

class EndTimer extends CountDownTimer {
    final VideoPlayer player;

    EndTimer(VideoPlayer player, long millis, long interval) {
        super(millis, interval);
        this.player = player;
    }

    @Override
    public void onTick(long millisUntilDone) {

    }

    @Override
    public void onFinish() {
        for (FinishListener callback : player.finishListeners) {
            callback.invoke();
        }
    }
}
