package jalvatix;

class IdleRunnable implements Runnable {
	final AngleView owner;

	/**
	 * Holds the owner but does nothing when run.
	 */
	IdleRunnable(AngleView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
	}
}
