/*
 * Callback that SwipeRevealLayout calls when its opening scroll finishes.
 */
package jalvatix;

public interface SwipeOpenListener
{
	void onSwipeOpened();
}
