package jalvatix;

import java.util.List;

/**
 * Content that a KeyPath can reach and whose animated properties a callback can override.
 */
public interface ValueSink {
    void resolveKeyPath(KeyPath keyPath, int depth, List resolvedKeyPaths, KeyPath currentPartialKeyPath);

    void addValueCallback(Object property, AnimatedValueCallback callback);
}
