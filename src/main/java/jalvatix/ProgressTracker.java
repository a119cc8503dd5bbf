/*
 * Owns a playback countdown timer and the listeners it feeds: position listeners get each position
 * in ms, and second listeners get each new whole second. The timer runs from remainingMs in 20 ms
 * ticks. restart builds a new timer from the remaining time, so tracking resumes where it was
 * cancelled rather than from the full duration.
 */
package jalvatix;

import android.os.CountDownTimer;

import java.util.ArrayList;

public class ProgressTracker {
    final VideoPlayer player;
    ArrayList<PlaybackListener> secondListeners;
    ArrayList<PlaybackListener> positionListeners;
    /**
     * Seconds already sent to second listeners; nothing here clears them, so a restart does not
     * repeat any.
     */
    ArrayList<Integer> firedSeconds;
    CountDownTimer timer;
    long durationMs;
    long remainingMs;

    public ProgressTracker(VideoPlayer player, long durationMs) {
        this.player = player;
        secondListeners = new ArrayList<>();
        positionListeners = new ArrayList<>();
        firedSeconds = new ArrayList<>();
        this.durationMs = durationMs;
        remainingMs = durationMs;
        createTimer();
    }

    public void addSecondListener(PlaybackListener listener) {
        secondListeners.add(listener);
    }

    public void addPositionListener(PlaybackListener listener) {
        positionListeners.add(listener);
    }

    public void start() {
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }

    public void stop() {
        timer.cancel();
    }

    public void clearListeners() {
        this.secondListeners.clear();
        this.positionListeners.clear();
    }

    void createTimer() {
        timer = new ProgressTimer(this, remainingMs, 20);
    }

    public void restart() {
        createTimer();
        start();
    }
}
