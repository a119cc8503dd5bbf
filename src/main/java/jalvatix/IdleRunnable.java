package jalvatix;

class IdleRunnable implements Runnable {
	final AngleView owner;

	/**
	 * Runs after a tap on the add cell and hands that cell to the click listener.
	 */
	IdleRunnable(AngleView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.clickListener != null) {
			owner.clickListener.onPrimaryAction(owner.selectedItem);
		}
	}
}
