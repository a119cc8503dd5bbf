/*
 * Named holder that appends strings to an unbounded list in insertion order and keeps duplicates.
 */
package jalvatix;

import java.util.ArrayList;

class TextCollector {
    ArrayList items = new ArrayList();
    String name;

    public TextCollector(String name) {
        this.name = name;
    }

    public void add(String item) {
        this.items.add(item);
    }
}
