/*
 * Skip callback that finishes the video ad's activity if one is attached.
 */
package jalvatix;

class VastSkipHandler extends SkipListener {
  final VastInterstitialAd videoAd;

  VastSkipHandler(VastInterstitialAd videoAd) {
    this.videoAd = videoAd;
  }

  @Override
  public void invoke() {
    if (videoAd.activity != null) {
      videoAd.activity.finish();
    }
  }
}
