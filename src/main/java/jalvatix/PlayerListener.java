/*
 * Load callbacks: onStarted when the media URL resolves, onFinished when no ad can play.
 */
package jalvatix;

public abstract class PlayerListener {
    public abstract void onFinished();

    public abstract void onStarted();
}
