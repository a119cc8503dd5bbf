/*
 * Maps strings through transform, which returns its input unchanged unless a subclass overrides
 * it. When cacheEnabled is set, resolve stores each result by its input, so later calls skip
 * transform.
 */
package jalvatix;

import java.util.Map;

public class StringCache {
    private Map cache;
    private boolean cacheEnabled;

    public String transform(String value) {
        return value;
    }

    public final String resolve(String value) {
        if (cacheEnabled && cache.containsKey(value)) {
            return (String)cache.get(value);
        } else {
            String returnValue = transform(value);
            if (cacheEnabled) {
                cache.put(value, returnValue);
            }

            return returnValue;
        }
    }
}
