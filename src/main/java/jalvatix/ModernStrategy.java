/*
 * Empty RequestStrategy that PermissionRequester picks from Android O on.
 */
package jalvatix;

public class ModernStrategy
  implements RequestStrategy
{
}
