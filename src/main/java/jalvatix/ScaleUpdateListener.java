/*
 * Applies each animated float from a ValueAnimator as the target view's vertical scale;
 * hideWithScale uses it to shrink a row from 1 to 0.
 */
package jalvatix;

import android.animation.ValueAnimator;
import android.view.View;

class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	final RamOverPage owner;
	final View targetView;

	ScaleUpdateListener(RamOverPage page, View view)
	{
		owner = page;
		targetView = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation)
	{
		float scale = (float)  animation.getAnimatedValue();
		targetView.setScaleY(scale);
	}
}
