package jalvatix;

class VastShowHandler extends InitializingListener {
  final VastVideoAd2 videoAd;

  VastShowHandler(VastVideoAd2 videoAd) {
    this.videoAd = videoAd;
  }

  @Override
  public void invoke() {
    // The overlay starts as soon as the player reports it is initializing.
    videoAd.startOverlay();
  }
}
