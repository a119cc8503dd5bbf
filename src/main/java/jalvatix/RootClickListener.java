/*
 * Click handler on the close button's larger container during the countdown; showCloseButton()
 * removes it.
 */
package jalvatix;

import android.view.View;

class RootClickListener implements View.OnClickListener {
  final CloseableAdView closeableAdView;

  RootClickListener(CloseableAdView closeableAdView) {
    this.closeableAdView = closeableAdView;
  }

  @Override
  public void onClick(View v) {

  }
}
