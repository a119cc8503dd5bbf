/*
 * Callback that receives a boolean muted flag.
 */
package jalvatix;

public abstract class MuteCallback {
    public abstract void invoke(boolean muted);
}
