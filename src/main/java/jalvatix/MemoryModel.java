/*
 * Empty EventSource subclass that keys the memory task and its entry in CleanModelCache.
 */
package jalvatix;

public class MemoryModel extends EventSource {
}
