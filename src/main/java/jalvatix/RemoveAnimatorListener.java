/*
 * When the animation ends, the given views lose their translations and the selected item is
 * removed from the owner's current list. The menu listener's onComplete is called once exactly one
 * item is left, and menuShown is set back to true.
 */
package jalvatix;

import android.animation.Animator;

import java.util.ArrayList;

class RemoveAnimatorListener implements Animator.AnimatorListener {
	final AngleView owner;
	final ArrayList views;

	RemoveAnimatorListener(AngleView owner, ArrayList views) {
		this.owner = owner;
		this.views = views;
	}

	@Override
	public void onAnimationStart(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		for (int i = 0; i < views.size(); i++) {
			((MenuItemView) views.get(i)).setTranslationX(0);
			((MenuItemView) views.get(i)).setTranslationY(0);
		}

		owner.getCurrentList().remove(owner.selectedItem);

		if (owner.getCurrentList().size() == 1) {
			owner.menuListener.onComplete();
		}

		owner.menuShown = true;
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}
}
