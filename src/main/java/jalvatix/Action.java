/*
 * Contract for a single operation with no arguments, run through execute().
 */
package jalvatix;

public interface Action {
    void execute();
}
