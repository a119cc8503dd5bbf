/*
 * Runs once the close-button appearance delay posted by CloseableAdView.show() has passed. It
 * starts the countdown, then inserts the button container above the content at child index 1.
 */
package jalvatix;

class CloseButtonAppearRunnable implements Runnable {
  final CloseableAdView closeableAdView;

  CloseButtonAppearRunnable(CloseableAdView closeableAdView) {
    this.closeableAdView = closeableAdView;
  }

  @Override
  public void run() {
    closeableAdView.startCloseCountdown();
    // rootView is null after release(), so a late run adds nothing.
    if (closeableAdView.rootView != null) {
      closeableAdView.rootView.addView(closeableAdView.closeButtonLayout, 1);
      closeableAdView.rootView.removeCallbacks(closeableAdView.closeButtonAppearRunnable);
    }

  }
}
