/*
 * On a media error it resets the player, flags the error, and reports the codes and content URL to
 * each error callback.
 */
package jalvatix;

import android.media.MediaPlayer;

class ErrorListener implements MediaPlayer.OnErrorListener {
    final VideoPlayer player;

    ErrorListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        player.resetPlayer();
        player.hasError = true;
        for (PlaybackErrorCallback callback : player.errorListeners) {
            callback.onError(what, extra, player.contentUrl);
        }
        // Returning true marks the error handled, so MediaPlayer does not also call its completion
        // listener.
        return true;
    }
}
