/*
 * Callback with no arguments, run when media playback completes.
 */
package jalvatix;

public abstract class CompleteListener {
    public abstract void invoke();
}
