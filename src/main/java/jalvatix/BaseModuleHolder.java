package jalvatix;

import java.util.HashMap;
import java.util.Map;

/**
 * The instances a BaseModule has made, one per class.
 */
public class BaseModuleHolder {
    final Map<Class, Object> instances = new HashMap<>();
}
