/*
 * Builds a permission request bound to a given environment; PermissionRequester picks the
 * implementation by API level.
 */
package jalvatix;

public interface RequestFactory
{
  PermissionRequest create(PermissionEnvironment environment);
}
