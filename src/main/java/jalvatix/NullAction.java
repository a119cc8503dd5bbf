/*
 * An AdAction whose execute does nothing, for places that need an action object.
 */
package jalvatix;

final class NullAction extends AdAction {
    @Override
    public void execute() {
    }
}
