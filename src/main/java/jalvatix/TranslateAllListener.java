/*
 * Moves each view toward the target at the same index in positions. Each frame, its translation is
 * the target minus the view's position, times the fraction, followed by a layout request. Example:
 * target y 0, position y 60 and fraction 0.25 give translationY -15. positions needs at least as
 * many entries as views.
 */
package jalvatix;

import android.animation.ValueAnimator;

import java.util.ArrayList;

class TranslateAllListener implements ValueAnimator.AnimatorUpdateListener {
	final AngleView owner;
	final ArrayList views;
	final ArrayList positions;

	TranslateAllListener(AngleView owner, ArrayList views, ArrayList positions) {
		this.owner = owner;
		this.views = views;
		this.positions = positions;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float fraction = (Float) animation.getAnimatedValue();

		for (int i = 0; i < views.size(); i++) {
			double dx = (double) ((OffsetPoint) positions.get(i)).offsetX
					- ((MenuItemView) views.get(i)).getPositionX();
			double dy = (double) ((OffsetPoint) positions.get(i)).offsetY
					- ((MenuItemView) views.get(i)).getPositionY();
			((MenuItemView) views.get(i)).setTranslationX((float) dx * fraction);
			((MenuItemView) views.get(i)).setTranslationY((float) dy * fraction);
			owner.requestLayout();
		}
	}
}
