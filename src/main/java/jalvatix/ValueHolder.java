/*
 * Immutable holder for one double given at construction.
 */
package jalvatix;

public class ValueHolder {
    private double value;

    public ValueHolder(double value) {
        this.value = value;
    }

    public double getValue() {
        return this.value;
    }
}
