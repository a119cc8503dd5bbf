/*
 * Abstract base for an operation with no arguments, run through execute().
 */
package jalvatix;

public abstract class ViewAction {
    public abstract void execute();
}
