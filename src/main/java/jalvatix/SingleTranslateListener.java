/*
 * Moves the view at the given index toward the target offset. Each frame, its translation is the
 * gap between the target and the view's position, times the animated fraction. Example: target x
 * 100, position x 40 and fraction 0.5 give translationX 30. At fraction 1 the view sits on the
 * target.
 */
package jalvatix;

import android.animation.ValueAnimator;

import java.util.ArrayList;

class SingleTranslateListener implements ValueAnimator.AnimatorUpdateListener {
	final AngleView owner;
	final OffsetPoint offset;
	final ArrayList views;
	final int index;

	SingleTranslateListener(AngleView owner, OffsetPoint offset,
			ArrayList views, int index) {
		this.owner = owner;
		this.offset = offset;
		this.views = views;
		this.index = index;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float fraction = (Float) animation.getAnimatedValue();
		double dx = (double) offset.offsetX
				- ((MenuItemView) views.get(index)).getPositionX();
		double dy = (double) offset.offsetY
				- ((MenuItemView) views.get(index)).getPositionY();

		((MenuItemView) views.get(index)).setTranslationX((float) dx * fraction);
		((MenuItemView) views.get(index)).setTranslationY((float) dy * fraction);
		owner.requestLayout();
	}
}
