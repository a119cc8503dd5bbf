/*
 * Receives the MediaPlayer error codes what and extra, together with the content URL.
 */
package jalvatix;

public abstract class PlaybackErrorCallback {
    public abstract void onError(int what, int extra, String url);
}
