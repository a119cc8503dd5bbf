/*
 * Abstract base for an operation with no arguments, run through execute().
 */
package jalvatix;

public abstract class PlayerAction {
    public abstract void execute();
}
