/*
 * Click handler set on the close button while the countdown runs; showCloseButton() replaces it
 * with CloseClickListener.
 */
package jalvatix;

import android.view.View;

class CloseButtonClickListener implements View.OnClickListener {
  final CloseableAdView closeableAdView;

  CloseButtonClickListener(CloseableAdView closeableAdView) {
    this.closeableAdView = closeableAdView;
  }

  @Override
  public void onClick(View v) {

  }
}
