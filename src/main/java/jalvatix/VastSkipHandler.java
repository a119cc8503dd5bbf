package jalvatix;

class VastSkipHandler extends SkipListener {
  final VastVideoAd2 videoAd;

  VastSkipHandler(VastVideoAd2 videoAd) {
    this.videoAd = videoAd;
  }

  @Override
  public void invoke() {
    // A skip finishes the activity at once, without onAdCompleted.
    if (videoAd.activity != null) {
      videoAd.activity.finish();
    }
  }
}
