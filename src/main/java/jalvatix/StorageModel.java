/*
 * Empty EventSource subclass that keys the storage task and its entry in CleanModelCache.
 */
package jalvatix;

public class StorageModel extends EventSource {
}
