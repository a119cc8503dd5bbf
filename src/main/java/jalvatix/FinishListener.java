/*
 * Callback with no arguments, run when the end timer finishes counting down.
 */
package jalvatix;

public abstract class FinishListener {
    public abstract void invoke();
}
