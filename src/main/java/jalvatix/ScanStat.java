/*
 * Holds an item list and a ratio, set only through the constructor; the no-argument form leaves
 * the list null and the ratio at 0.0.
 */
package jalvatix;

import java.util.List;

public class ScanStat {
    private List items;
    private double ratio;

    public ScanStat() {
    }

    public ScanStat(List items, double ratio) {
        this.items = items;
        this.ratio = ratio;
    }

    public List getItems() {
        return this.items;
    }

    public double getRatio() {
        return this.ratio;
    }
}
