/*
 * Animator update hook that sets a view's height to each animated int value. It scales the top and
 * bottom margins by the same fraction of the starting height and requests a new layout on every
 * frame.
 */
package jalvatix;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.RelativeLayout;

class CollapseAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final VastVideoAd owner;
    final RelativeLayout.LayoutParams layoutParams;
    final int startHeight;
    final View view;
    final int startTopMargin;
    final int startBottomMargin;

    CollapseAnimationListener(VastVideoAd owner, RelativeLayout.LayoutParams layoutParams, int startHeight, View view) {
        this.owner = owner;
        this.layoutParams = layoutParams;
        this.startHeight = startHeight;
        this.view = view;
        // Margins are captured once here, so each frame scales from the original values instead of
        // compounding on the previous frame.
        this.startTopMargin = layoutParams.topMargin;
        this.startBottomMargin = layoutParams.bottomMargin;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        this.layoutParams.height = ((Integer)animator.getAnimatedValue()).intValue();
        // For example, with startHeight 200, a top margin of 40 and an animated value of 100, the
        // margin is 40*100/200 = 20. Multiplying before dividing keeps integer precision, and
        // startHeight must not be zero.
        this.layoutParams.topMargin = this.startTopMargin * ((Integer) animator.getAnimatedValue()).intValue() / this.startHeight;
        this.layoutParams.bottomMargin = this.startBottomMargin * ((Integer) animator.getAnimatedValue()).intValue() / this.startHeight;
        this.view.requestLayout();
    }
}
