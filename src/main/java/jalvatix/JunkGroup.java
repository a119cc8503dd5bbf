/*
 * Base for junk groups; getItems returns the list itself, which is null until it is set.
 */
package jalvatix;

import java.util.List;

public abstract class JunkGroup {
    protected List items;

    public List getItems() {
        return items;
    }
}
