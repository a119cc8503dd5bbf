/*
 * Completes the countdown pulse. When the 500 ms shrink to 95% started by CloseCountdownTimer
 * ends, scales the button back to full size over another 500 ms.
 */
package jalvatix;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class PulseAnimationListener implements Animation.AnimationListener {
  final CloseCountdownTimer timer;

  PulseAnimationListener(CloseCountdownTimer timer) {
    this.timer = timer;
  }

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation animation) {
    ScaleAnimation scale = new
      ScaleAnimation(.95f, 1, .95f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    scale.setDuration(500);
    // The button may have been released during the first half of the pulse.
    if (timer.closeableAdView.closeButton != null) {
      timer.closeableAdView.closeButton.startAnimation(scale);
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }
}
