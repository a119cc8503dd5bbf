package jalvatix;

class FinishActivityRunnable implements Runnable {
  final VastStartHandler handler;

  FinishActivityRunnable(VastStartHandler handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    // The activity may already be gone when the delay runs out.
    if (handler.videoAd.activity != null) {
      handler.videoAd.activity.finish();
    }
  }
}
