package jalvatix;

interface OnTriggerListener {

	/**
	 * Called once the trigger condition is met.
	 */
	void onTriggered();
}
