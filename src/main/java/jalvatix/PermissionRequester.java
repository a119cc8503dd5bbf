/*
 * Picks, once per process, the request strategy and factory for the device's API level, and builds
 * requests for a given environment.
 */
package jalvatix;

import android.os.Build;

public class PermissionRequester
{
  private static final RequestStrategy strategy;
  private static final RequestFactory factory;
  private PermissionEnvironment target;

  /**
   * Runs once when the class loads. O and above get ModernStrategy, and M and above get
   * ModernFactory, so an API 24 device gets LegacyStrategy together with ModernFactory.
   */
  static
  {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
      strategy = new ModernStrategy();
    else
      strategy = new LegacyStrategy();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
      factory = new ModernFactory();
    else
      factory = new LegacyFactory();
  }

  PermissionRequester(PermissionEnvironment environment)
  {
    this.target = environment;
  }

  public PermissionRequest createRequest()
  {
    // Each call builds a new request bound to this requester's environment.
    return factory.create(this.target);
  }
}
