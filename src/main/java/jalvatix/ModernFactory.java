package jalvatix;

/**
 * Used from API 23 on; each call builds a new PermissionActivityRequest.
 */
public class ModernFactory
  implements RequestFactory
{
  @Override
  public PermissionRequest create(PermissionEnvironment paramPermissionEnvironment)
  {
    return new PermissionActivityRequest(paramPermissionEnvironment);
  }
}
