/*
 * Passes each key event on a native ad view to its host screen and consumes it.
 */
package jalvatix;

import android.view.KeyEvent;
import android.view.View;

public class NativeAdKeyListener implements View.OnKeyListener {
	final KeyEventHost owner;

	public NativeAdKeyListener(KeyEventHost owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Runs for every key, on press and release alike, since neither keyCode nor action is
		// checked.
		owner.handleKey();
		return true;
	}
}
