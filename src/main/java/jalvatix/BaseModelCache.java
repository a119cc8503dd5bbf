package jalvatix;

import java.util.HashMap;
import java.util.Map;

/**
 * The models of one module, by name.
 */
public class BaseModelCache {
    protected final Map<String, Object> models = new HashMap<>();
}
