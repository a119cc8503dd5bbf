/*
 * Overlay request created by LegacyFactory. request grants at once if overlays already work, and
 * otherwise shows the rationale. When the rationale answers onGranted, it opens
 * PermissionActivity's alert-window flow with this request as the callback. scheduleCheck later
 * rechecks and reports granted or denied.
 */
package jalvatix;

import android.content.Context;

import com.yanzhenjie.permission.PermissionActivity;

class OverlayRequest extends BaseRequest
  implements DelayedCheck, PermissionCallback
{
  /**
   * Shared by all instances; it only posts work to the main thread.
   */
  private static final MainThreadPoster overlayWindowChecker = new MainThreadPoster();
  private PermissionEnvironment environment;

  OverlayRequest(PermissionEnvironment environment)
  {
    super(environment);
    this.environment = environment;
  }

  final void recheck()
  {
    // Both the app-op check and an actual overlay dialog must pass; if either fails, denial is
    // reported.
    if ((this.environment.canDrawOverlays()) && (canShowOverlay(this.environment.getContext())))
      notifyGranted();
    else
      notifyDenied();
  }

  @Override
  public void scheduleCheck()
  {
    // Runs recheck on the main thread 500 ms after this call.
    overlayWindowChecker.postDelayed(new RecheckTask(this), 500L);
  }

  @Override
  public void onGranted()
  {
    PermissionActivity.requestAlertWindow(this.environment.getContext(), this);
  }

  @Override
  public void onDenied()
  {
    notifyDenied();
  }

  @Override
  public void request()
  {
    Context context = this.environment.getContext();
    // When AppOpsUtils.isSupported is true, the app-op check decides; otherwise the dialog trial
    // does. For example, on a device where isSupported is false, a dialog that shows grants the
    // request without any rationale.
    if ((!AppOpsUtils.isSupported()) ? canShowOverlay(context) : AppOpsUtils.checkOverlayPermission(context))
      notifyGranted();
    else
      showRationale(this);
  }
}
