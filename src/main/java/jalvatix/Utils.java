/*
 * Final class with no members; it cannot be subclassed and holds no behaviour.
 */
package jalvatix;

public final class Utils
{
}
