/*
 * Runs CloseableAdView.showAfterDelay again with the same delay, so the on-screen check repeats
 * until the view is visible.
 */
package jalvatix;

class DelayedShowRunnable implements Runnable {
  final CloseableAdView closeableAdView;
  final int delay;

  DelayedShowRunnable(CloseableAdView closeableAdView, int delay) {
    this.closeableAdView = closeableAdView;
    this.delay = delay;
  }

  @Override
  public void run() {
    closeableAdView.showAfterDelay(delay);
  }
}
