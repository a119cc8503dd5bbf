/*
 * Lifecycle states the video player moves through, from uninitialized to stopped.
 */
package jalvatix;

public enum PlayerState {
    Uninitialized,
    Initializing,
    Playing,
    Paused,
    Stopped
}
