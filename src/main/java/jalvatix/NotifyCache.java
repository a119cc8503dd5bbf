/*
 * Empty class with no fields or methods.
 */
package jalvatix;

public class NotifyCache {
}
