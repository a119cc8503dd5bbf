/*
 * Scales the given view equally on both axes by each Float animated value and requests a layout of
 * the owner every frame, where ScaleLayoutListener scales the selected item.
 */
package jalvatix;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * 视图缩放动画监听，每一帧后重新布局
 */
class ViewScaleLayoutListener implements ValueAnimator.AnimatorUpdateListener {
	final AngleView owner;
	final View view;

	ViewScaleLayoutListener(AngleView owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float scale = (Float) animation.getAnimatedValue();
		view.setScaleX(scale);
		view.setScaleY(scale);
		owner.requestLayout();
	}
}
