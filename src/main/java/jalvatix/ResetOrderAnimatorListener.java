/*
 * When the animation ends, the given views become the owner's current list in their new order, and
 * swapping is allowed again.
 */
package jalvatix;

import android.animation.Animator;

import java.util.ArrayList;

class ResetOrderAnimatorListener implements Animator.AnimatorListener {
	final AngleView owner;
	final ArrayList views;

	ResetOrderAnimatorListener(AngleView owner, ArrayList views) {
		this.owner = owner;
		this.views = views;
	}

	@Override
	public void onAnimationStart(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Offsets are cleared before setCurrentList so the new order is laid out without leftover
		// translation.
		for (int i = 0; i < views.size(); i++) {
			((MenuItemView) views.get(i)).setTranslationX(0);
			((MenuItemView) views.get(i)).setTranslationY(0);
		}
		owner.setCurrentList(views);
		// Re-enabled only after setCurrentList, so a new swap starts from the installed order.
		owner.canSwap = true;
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}
}
