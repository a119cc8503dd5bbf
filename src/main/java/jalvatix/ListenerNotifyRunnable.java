/*
 * Passes the owner's selected item to its click listener as a primary action, and does nothing
 * when no listener is set.
 */
package jalvatix;

class ListenerNotifyRunnable implements Runnable {
	final AngleView owner;

	ListenerNotifyRunnable(AngleView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.clickListener != null) {
			owner.clickListener.onPrimaryAction(owner.selectedItem);
		}
	}
}
