/*
 * Pairs a name with an on/off flag, both fixed at construction.
 */
package jalvatix;

public class NamedFlag {
    private String name;
    private boolean enabled;

    public NamedFlag(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }
}
