package jalvatix;

/**
 * PermissionRequester picks the implementation by API level.
 */
public abstract interface RequestFactory
{
  public abstract PermissionRequest create(PermissionEnvironment environment);
}
