/*
 * When the animation ends, every current item except the selected one goes into pendingItems. The
 * owner gives each one a ring position in the current slot, and these targets fill hiddenItems.
 * The items are then animated to those targets. Both lists are cleared before they are filled, so
 * the view at index i matches the target at index i.
 */
package jalvatix;

import android.animation.Animator;

import java.util.ArrayList;

class ReorderAnimatorListener implements Animator.AnimatorListener {
	final AngleView owner;

	ReorderAnimatorListener(AngleView owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {

		owner.pendingItems.clear();
		owner.pendingItems.addAll(owner.getCurrentList());
		owner.pendingItems.remove(owner.selectedItem);

		ArrayList<MenuItemView> views = owner.pendingItems;

		if (views != null) {
			owner.hiddenItems.clear();
			for (int i = 0; i < views.size(); i++) {
				OffsetPoint offset = owner.getItemPositionInRing(views, i,
						owner.getCurrentSlot());
				owner.hiddenItems.add(offset);
			}
		}

		owner.animateItemsIn(owner.hiddenItems, owner.pendingItems);
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

}
