package jalvatix;

public class NoOpRunnable implements Runnable {
	final AngleView owner;

	/**
	 * Holds the owner but does nothing when run.
	 */
	public NoOpRunnable(AngleView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {

	}
}
