package jalvatix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The names leading from the animation down to a content ("*" matches any name). A resolved
 * KeyPath also holds the content it reached.
 */
public class KeyPath {
    private final List keys;
    private ValueSink resolvedElement;

    public KeyPath(String... keys) {
        this.keys = new ArrayList(Arrays.asList(keys));
    }

    /**
     * True when the name matches the last key and that key sits at depth.
     */
    public boolean fullyResolvesTo(String name, int depth) {
        if (depth != keys.size() - 1) {
            return false;
        }
        String key = (String) keys.get(depth);
        return key.equals("*") || key.equals(name);
    }

    public KeyPath addKey(String name) {
        KeyPath keyPath = new KeyPath((String[]) keys.toArray(new String[0]));
        keyPath.keys.add(name);
        return keyPath;
    }

    public KeyPath resolve(ValueSink element) {
        KeyPath keyPath = new KeyPath((String[]) keys.toArray(new String[0]));
        keyPath.resolvedElement = element;
        return keyPath;
    }
}
