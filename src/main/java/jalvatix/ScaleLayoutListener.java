/*
 * The animated value must be a Float, as ValueAnimator.ofFloat gives. The same factor is applied
 * to both axes of the owner's selected item.
 */
package jalvatix;

import android.animation.ValueAnimator;

/**
 * 选中项的缩放动画监听，每一帧后重新布局
 */
class ScaleLayoutListener implements ValueAnimator.AnimatorUpdateListener {
	final AngleView owner;

	ScaleLayoutListener(AngleView owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float scale = (Float) animation.getAnimatedValue();
		owner.selectedItem.setScaleX(scale);
		owner.selectedItem.setScaleY(scale);
		owner.requestLayout();
	}
}
