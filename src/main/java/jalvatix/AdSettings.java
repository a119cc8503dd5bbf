/*
 * Stores named integer and boolean settings in two maps; CloseableAdView inherits them and reads
 * them to choose its layout, timing and entrance animation.
 */
package jalvatix;

import java.util.HashMap;

/**
 * Holds integer and boolean settings by key.
 */
public class AdSettings {
    protected HashMap objects = new HashMap();
    protected HashMap<String, Integer> ints = new HashMap<>();
    protected HashMap<String, Boolean> booleans = new HashMap<>();

    public void setInt(String key, int value) {
        ints.put(key, value);
    }

    public void setBoolean(String key, Boolean value) {
        booleans.put(key, value);
    }

    protected boolean getBoolean(String key) {
        // An absent key reads as false, so an unset flag behaves as off.
        return booleans.containsKey(key) && booleans.get(key);
    }

    public int getInt(String key) {
        // Check hasInt first: an absent key yields null, and unboxing that null throws
        // NullPointerException.
        return ints.get(key);
    }

    protected boolean hasInt(String key) {
        return ints.containsKey(key);
    }
}
