/*
 * Holds a single helper that returns its boolean argument unchanged.
 */
package jalvatix;

public class BooleanUtils {
    public static final boolean identity(boolean value) {
        return value;
    }
}
