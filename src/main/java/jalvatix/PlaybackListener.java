/*
 * Base for tracker listeners: onProgress runs on each update and onEnd runs when the countdown
 * finishes.
 */
package jalvatix;

abstract class PlaybackListener {
    final VideoPlayer player;

    PlaybackListener(VideoPlayer player) {
        this.player = player;
    }

    public abstract void onEnd();
    public abstract void onProgress(int millis);
}
