/*
 * Empty EventSource subclass; its class name keys its entry in CleanModelCache.
 */
package jalvatix;

public class CacheSizeModel extends EventSource {
}
