package jalvatix;

import android.view.View;

public class EditModeRunnable implements Runnable {
	final AngleView owner;

	/**
	 * Runs on a long press: the cells of the current ring show their delete badges (edit mode).
	 */
	public EditModeRunnable(AngleView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		for (Object item : owner.getCurrentList()) {
			if (item instanceof AppItemView) {
				((AppItemView) item).getDeleteView().setVisibility(View.VISIBLE);
			}
		}
	}
}
