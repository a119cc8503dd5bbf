/*
 * Animator listener that sets a view to GONE when its animation ends; RamOverPage.hideWithScale
 * attaches it so a row scaled down to zero also stops taking layout space.
 */
package jalvatix;

import android.animation.Animator;
import android.view.View;

class HideOnEndListener implements Animator.AnimatorListener
{
	final RamOverPage owner;
	final View hideTarget;

	HideOnEndListener(RamOverPage owner, View view)
	{
		this.owner = owner;
		hideTarget = view;
	}

	@Override
	public void onAnimationStart(Animator animation)
	{

	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		hideTarget.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationCancel(Animator animation)
	{

	}

	@Override
	public void onAnimationRepeat(Animator animation)
	{

	}
}
