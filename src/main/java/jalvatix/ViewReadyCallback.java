package jalvatix;

/**
 * Called once the ad activity's view is about to be drawn, with the screen orientation.
 */
public interface ViewReadyCallback {
    void onSizeReady(int orientation);
}
