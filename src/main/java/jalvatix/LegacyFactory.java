/*
 * Creates the OverlayRequest flow, which PermissionRequester uses below Android M.
 */
package jalvatix;

public class LegacyFactory
  implements RequestFactory
{
  @Override
  public PermissionRequest create(PermissionEnvironment environment)
  {
    return new OverlayRequest(environment);
  }
}
