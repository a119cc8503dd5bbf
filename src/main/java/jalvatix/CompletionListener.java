/*
 * Handles the media player's completion: it marks the player stopped, sends the complete tracking
 * event, then runs each registered complete callback in list order.
 */
package jalvatix;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoPlayer player;

    CompletionListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        player.state = PlayerState.Stopped;

        player.trackEvent("complete");

        for (CompleteListener callback : player.completeListeners) {
            callback.invoke();
        }
    }
}
