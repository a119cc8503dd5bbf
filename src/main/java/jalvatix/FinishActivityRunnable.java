/*
 * Closes the video ad's activity when run, as posted by VastCompleteHandler; a null activity is
 * skipped.
 */
package jalvatix;

class FinishActivityRunnable implements Runnable {
  final VastCompleteHandler handler;

  FinishActivityRunnable(VastCompleteHandler handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    if (handler.videoAd.activity != null) {
      handler.videoAd.activity.finish();
    }
  }
}
