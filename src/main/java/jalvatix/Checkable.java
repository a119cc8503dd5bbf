/*
 * Marker interface with no methods; CacheJunk and JunkCategory implement it.
 */
package jalvatix;

public interface Checkable {
}
