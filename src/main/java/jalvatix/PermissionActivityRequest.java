/*
 * Overlay request created by ModernFactory. It works like OverlayRequest, except that request
 * checks canDrawOverlays first and confirms through recheck. When the rationale answers onGranted,
 * it opens PermissionActivity.requestOverlay.
 */
package jalvatix;

import com.yanzhenjie.permission.PermissionActivity;

class PermissionActivityRequest extends BaseRequest
  implements DelayedCheck, PermissionCallback
{
  private static final MainThreadPoster overlayWindowChecker = new MainThreadPoster();
  private PermissionEnvironment environment;

  PermissionActivityRequest(PermissionEnvironment environment)
  {
    super(environment);
    this.environment = environment;
  }

  final void recheck()
  {
    if ((this.environment.canDrawOverlays()) && (canShowOverlay(this.environment.getContext())))
      notifyGranted();
    else
      notifyDenied();
  }

  @Override
  public void scheduleCheck()
  {
    // Posts a RetryTask, which calls recheck on this request after 500 ms.
    overlayWindowChecker.postDelayed(new RetryTask(this), 500L);
  }

  @Override
  public void onGranted()
  {
    PermissionActivity.requestOverlay(this.environment.getContext(), this);
  }

  @Override
  public void onDenied()
  {
    notifyDenied();
  }

  @Override
  public void request()
  {
    // Even with the app op granted, recheck still runs, so a failing dialog trial reports denial;
    // without the app op, the rationale is shown.
    if (this.environment.canDrawOverlays())
      recheck();
    else
      showRationale(this);
  }
}
