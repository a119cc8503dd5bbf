/*
 * Two-way answer from a rationale or a permission screen; each overlay request implements it to
 * continue or to end.
 */
package jalvatix;

public interface PermissionCallback
{
  void onGranted();

  void onDenied();
}
