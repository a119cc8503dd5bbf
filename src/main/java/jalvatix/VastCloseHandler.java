/*
 * Finish callback for the video player; it closes the video ad's activity if one is attached.
 */
package jalvatix;

class VastCloseHandler extends FinishListener {
  final VastInterstitialAd videoAd;

  VastCloseHandler(VastInterstitialAd videoAd) {
    this.videoAd = videoAd;
  }

  @Override
  public void invoke() {
    if (videoAd.activity != null) {
      videoAd.activity.finish();
    }
  }
}
