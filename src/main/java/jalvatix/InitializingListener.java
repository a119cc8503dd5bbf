/*
 * Callback with no arguments, run on preparation while the player is still initializing.
 */
package jalvatix;

public abstract class InitializingListener {
    public abstract void invoke();
}
