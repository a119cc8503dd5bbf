/*
 * Empty EventSource subclass that keys the junk-scan task and its entry in CleanModelCache.
 */
package jalvatix;

public class JunkScanModel extends EventSource {
}
