package jalvatix;

public interface OnTriggerListener {

	/**
	 * Called once the recents ring is filled, so the tool icons can be loaded.
	 */
	void reloadIcons();
}
