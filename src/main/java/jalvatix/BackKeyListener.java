/*
 * On a back-key press it marks the handler's ad not ready, sets its state to hidden, closes it and
 * consumes the event. Every other key and every key-up passes through.
 */
package jalvatix;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
  final MraidCloseButtonHandler handler;

  BackKeyListener(MraidCloseButtonHandler handler) {
    this.handler = handler;
  }

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
      switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
          handler.ad.setMraidReady(false);
          handler.ad.setState("hidden");
          handler.ad.close();
          return true;
      }
    }
    return false;
  }
}
