/*
 * Timer that drives playback progress. Each tick reads the real media position, works out the
 * remaining time, passes the position in ms to the position listeners, and passes each new whole
 * second to the second listeners. At the end, second listeners get onEnd before position
 * listeners.
 */
package jalvatix;

import android.os.CountDownTimer;

class ProgressTimer extends CountDownTimer {
    final ProgressTracker tracker;

    ProgressTimer(ProgressTracker tracker, long millis, long interval) {
        super(millis, interval);
        this.tracker = tracker;
    }

    @Override
    public void onTick(long millisUntilDone) {
        // When playback is not active the timer is cancelled, but this tick still reports.
        if (!tracker.player.isPlaybackActive()) {
            tracker.stop();
        }

        int progressMs;
        try {
            progressMs = tracker.player.mediaPlayer.getCurrentPosition();
            millisUntilDone = tracker.durationMs - progressMs;
        } catch (IllegalStateException e) {
            // If the media player cannot report a position, the position is estimated from the
            // timer's own remaining time.
            progressMs = (int) (tracker.durationMs - millisUntilDone);
        }
        tracker.remainingMs = millisUntilDone;

        long elapsedMs = tracker.durationMs - tracker.remainingMs;
        // With durationMs 30000 and position 12500, 17500 ms remain, 12500 have elapsed, and the
        // second is 12.
        int secondsElapsed = (int) Math.floor(elapsedMs / 1000);

        for (PlaybackListener listener : tracker.positionListeners) {
            listener.onProgress(progressMs);
        }
        // Second listeners hear each elapsed second once.
        if (!tracker.firedSeconds.contains(secondsElapsed)) {
            tracker.firedSeconds.add(secondsElapsed);
            for (PlaybackListener listener : tracker.secondListeners) {
                listener.onProgress(secondsElapsed);
            }
        }
    }

    @Override
    public void onFinish() {
        for (PlaybackListener listener : tracker.secondListeners) {
            listener.onEnd();
        }
        for (PlaybackListener listener : tracker.positionListeners) {
            listener.onEnd();
        }
    }
}
