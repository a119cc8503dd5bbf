/*
 * Activity resume callback that resumes the video player, which must already exist.
 */
package jalvatix;

class VastResumeHandler extends VideoResumeCallback {
  final VastInterstitialAd videoAd;

  VastResumeHandler(VastInterstitialAd videoAd) {
    this.videoAd = videoAd;
  }

  @Override
  public void onResume() {
    videoAd.videoPlayer.resume();
  }
}
