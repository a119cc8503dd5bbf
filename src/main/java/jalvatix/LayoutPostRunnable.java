/*
 * Posted by CloseableAdView.show(); it starts the on-screen check, which retries every 1500 ms
 * until the root is visible.
 */
package jalvatix;

class LayoutPostRunnable implements Runnable {
  final CloseableAdView closeableAdView;

  LayoutPostRunnable(CloseableAdView closeableAdView) {
    this.closeableAdView = closeableAdView;
  }

  @Override
  public void run() {
    closeableAdView.showAfterDelay(1500);
  }
}
