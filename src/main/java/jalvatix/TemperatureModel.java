/*
 * Empty EventSource subclass that keys the temperature task and its entry in CleanModelCache.
 */
package jalvatix;

public class TemperatureModel extends EventSource {
}
