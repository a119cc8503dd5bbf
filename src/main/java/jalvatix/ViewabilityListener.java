/*
 * Receives the rounded viewable percentage each time it changes.
 */
package jalvatix;

public abstract class ViewabilityListener {
    public abstract void onPercentChanged(int percent);
}
