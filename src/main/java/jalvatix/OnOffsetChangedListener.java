/*
 * Callback that reports a new offset for the handle named by whichHandle.
 */
package jalvatix;

public interface OnOffsetChangedListener {

	void onOffsetChanged(int whichHandle, float offset);

}
