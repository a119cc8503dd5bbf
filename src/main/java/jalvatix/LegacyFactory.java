package jalvatix;

/**
 * Used below API 23; each call builds a new OverlayRequest.
 */
public class LegacyFactory
  implements RequestFactory
{
  @Override
  public PermissionRequest create(PermissionEnvironment paramPermissionEnvironment)
  {
    return new OverlayRequest(paramPermissionEnvironment);
  }
}
