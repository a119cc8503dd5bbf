/*
 * Ties the entrance animation to the view's state. The root becomes visible as the animation
 * starts, and the shown listener fires when it ends; cancel and repeat events are ignored.
 */
package jalvatix;

import android.animation.Animator;
import android.view.View;

class RotateAnimatorListener implements Animator.AnimatorListener {
  final CloseableAdView closeableAdView;

  RotateAnimatorListener(CloseableAdView closeableAdView) {
    this.closeableAdView = closeableAdView;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    closeableAdView.rootView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    closeableAdView.notifyShown();
  }

  @Override
  public void onAnimationCancel(Animator animation) {

  }

  @Override
  public void onAnimationRepeat(Animator animation) {

  }
}
