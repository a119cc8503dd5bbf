/*
 * When the MRAID ad's close button turns active, lets the activity allow Back again and sets a
 * BackKeyListener on the web view.
 */
package jalvatix;

import android.webkit.WebView;

class MraidCloseButtonHandler extends CloseButtonListener {
  final MraidHtmlAd ad;

  MraidCloseButtonHandler(MraidHtmlAd ad) {
    this.ad = ad;
  }

  @Override
  public void onCloseButtonShown() {
    // With no activity attached yet, there is nothing to change.
    if (ad.activity == null) {
      return;
    }
    ad.activity.setBackAllowed(true);

    WebView contentView = ad.getWebView();
    if (contentView != null) {
      contentView.setOnKeyListener(new BackKeyListener(this));
    }
  }
}
