package jalvatix;

class VastResumeHandler extends VideoResumeCallback {
  final VastVideoAd2 videoAd;

  VastResumeHandler(VastVideoAd2 videoAd) {
    this.videoAd = videoAd;
  }

  @Override
  public void onResume() {
    // Forwards the activity's resume to the player; videoPlayer must be set by then.
    videoAd.videoPlayer.resume();
  }
}
