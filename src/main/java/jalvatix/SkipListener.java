/*
 * Callback with no arguments, run on each skip button click.
 */
package jalvatix;

public abstract class SkipListener {
    public abstract void invoke();
}
