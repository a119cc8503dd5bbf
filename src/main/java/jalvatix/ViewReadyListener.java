package jalvatix;

/**
 * Called back by the activity; then waits for the next layout of the ad's root view.
 */
class ViewReadyListener implements ViewReadyCallback {
  final MraidHtmlAd ad;

  ViewReadyListener(MraidHtmlAd ad) {
    this.ad = ad;
  }

  @Override
  public void onSizeReady(int orientation) {
    // The root view is null once the overlay has been released; nothing is registered then.
    if (ad.overlay.getRootView() == null) {
      return;
    }
    ad.overlay.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(this));
  }

}
