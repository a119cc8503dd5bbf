/*
 * When the close button dismisses the overlay, marks the MRAID ad not ready, sets its state to
 * "hidden", then closes it.
 */
package jalvatix;

class MraidDismissHandler extends DismissListener {
  final MraidHtmlAd ad;

  MraidDismissHandler(MraidHtmlAd ad) {
    this.ad = ad;
  }

  @Override
  public void onDismiss() {
    ad.setMraidReady(false);
    ad.setState("hidden");
    ad.close();
  }
}
