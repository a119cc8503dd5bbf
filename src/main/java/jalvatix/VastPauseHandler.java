package jalvatix;

class VastPauseHandler extends InitializingListener {
  final VastVideoAd2 videoAd;

  VastPauseHandler(VastVideoAd2 videoAd) {
    this.videoAd = videoAd;
  }

  @Override
  public void invoke() {
    // The overlay starts as soon as the player reports it is initializing.
    videoAd.startOverlay();
  }
}
