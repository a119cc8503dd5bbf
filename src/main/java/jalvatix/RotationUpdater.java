package jalvatix;

import android.animation.ValueAnimator;

/**
 * Applies each frame of a snap animation as the settled rotation.
 */
class RotationUpdater implements ValueAnimator.AnimatorUpdateListener {
    final AngleView owner;

    RotationUpdater(AngleView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.setBaseRotation((Float) animation.getAnimatedValue());
    }
}
