package jalvatix;

import android.animation.Animator;

/**
 * Once a snap ends, the rings are laid out again for the new slot.
 */
class RotationEndListener implements Animator.AnimatorListener {
    final AngleView owner;

    RotationEndListener(AngleView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.requestLayout();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
