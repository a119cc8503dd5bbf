/*
 * Abstract base for an operation with no arguments that subclasses run through execute().
 */
package jalvatix;

public abstract class AdAction {
    public abstract void execute();
}
