package jalvatix;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Copies each animated float into the target's vertical scale. For example, 0.5 halves its drawn
 * height.
 */
class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	final RamOverPage owner;
	final View targetView;

	ScaleUpdateListener(RamOverPage p, View view)
	{
		owner = p;
		targetView = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation)
	{
		float cuerrentValue = (float)  animation.getAnimatedValue();
		targetView.setScaleY(cuerrentValue);
	}
}
