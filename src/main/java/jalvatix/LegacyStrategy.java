/*
 * Empty RequestStrategy that PermissionRequester picks below Android O; it has no behaviour of its
 * own.
 */
package jalvatix;

public class LegacyStrategy
  implements RequestStrategy
{
}
