/*
 * Player initializing callback that starts the video ad's overlay.
 */
package jalvatix;

class VastShowHandler extends InitializingListener {
  final VastInterstitialAd videoAd;

  VastShowHandler(VastInterstitialAd videoAd) {
    this.videoAd = videoAd;
  }

  @Override
  public void invoke() {
    videoAd.startOverlay();
  }
}
