/*
 * Runs once the MediaPlayer is prepared. Unless the player is stopped, it adopts this media player
 * and starts it, then applies the auto-start pause, sound and continuous-play settings and fires
 * the initializing callbacks. Last, it records the state and duration, starts progress tracking
 * and sends the start event.
 */
package jalvatix;

import android.media.MediaPlayer;
import android.util.Log;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoPlayer player;
    /**
     * Fallback duration in seconds, used when the media player cannot report its own.
     */
    final double duration;

    PreparedListener(VideoPlayer player, double duration) {
        this.player = player;
        this.duration = duration;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // A player already marked stopped ignores the prepared media and starts nothing.
        if (player.state.equals(PlayerState.Stopped)) return;

        // The player is reset and set up from this prepared instance before anything reads
        // mediaPlayer.
        player.resetPlayer();
        player.setupMediaPlayer(mediaPlayer);
        player.prepareControls();

        player.mediaPlayer.start();

        // An auto-started player is paused again right after the first start; its viewability
        // check plays it.
        boolean autoPause = player.getBoolean("autoStart") &&
            player.state.equals(PlayerState.Initializing);
        if (autoPause) {
            try {
                player.mediaPlayer.pause();
            } catch (IllegalStateException e) {
                Log.i("io.display.sdk.player", "Could not pause player");
            }
        }

        if (player.getBoolean("soundControl")) {
            player.applySoundState(player.soundEnabled);
            player.updateSoundButton();
        }

        // In continuous mode, a player that was already playing or paused before this callback is
        // replayed.
        if (player.getBoolean("continuous") &&
            (player.state.equals(PlayerState.Playing) ||
             player.state.equals(PlayerState.Paused))) {
            player.replay();
        }

        // Initializing callbacks fire only while the state is still Initializing, before the state
        // is changed below.
        if (player.state.equals(PlayerState.Initializing)) {
            for (final InitializingListener callback : player.initializingListeners) {
                callback.invoke();
            }
        }

        player.state = autoPause ? PlayerState.Paused : PlayerState.Playing;

        double durationSeconds = duration;
        try {
            int durationMilliseconds = player.mediaPlayer.getDuration();
            // getDuration returns milliseconds, so 30500 becomes 30.5 seconds.
            durationSeconds = durationMilliseconds / 1000.0;
        } catch (IllegalStateException e) {
            Log.i("io.display.sdk.player", "Could not get video duration");
        }
        player.setDurationSeconds(durationSeconds);

        player.progressTracker.start();

        player.trackEvent("start");
    }
}
