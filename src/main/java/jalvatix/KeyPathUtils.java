package jalvatix;

import java.util.List;

public class KeyPathUtils {

    /**
     * Adds the path to the content, resolved to it, when the key path ends on its name at depth.
     */
    public static void resolveKeyPath(KeyPath keyPath, int depth, List resolvedKeyPaths,
            KeyPath currentPartialKeyPath, ColorValueSource content) {
        if (keyPath.fullyResolvesTo(content.getName(), depth)) {
            resolvedKeyPaths.add(currentPartialKeyPath.addKey(content.getName()).resolve(content));
        }
    }
}
