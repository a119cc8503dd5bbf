/*
 * Creates the PermissionActivityRequest flow, which PermissionRequester uses from Android M on.
 */
package jalvatix;

public class ModernFactory
  implements RequestFactory
{
  @Override
  public PermissionRequest create(PermissionEnvironment environment)
  {
    return new PermissionActivityRequest(environment);
  }
}
