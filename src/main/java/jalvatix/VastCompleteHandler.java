/*
 * When the video completes, tells the ad listener, then finishes the activity 1500 ms later
 * through FinishActivityRunnable.
 */
package jalvatix;

import android.os.Handler;

class VastCompleteHandler extends CompleteListener {
  final VastInterstitialAd videoAd;

  VastCompleteHandler(VastInterstitialAd videoAd) {
    this.videoAd = videoAd;
  }

  @Override
  public void invoke() {
    if (videoAd.adListener != null) {
      videoAd.adListener.onAdCompleted(videoAd);
    }
    // new Handler() posts to the looper of the thread that runs invoke().
    Handler handler = new Handler();

    // finish the activity a short while after the video completes
    FinishActivityRunnable runnable = new FinishActivityRunnable(this);
    handler.postDelayed(runnable, 1500);

  }
}
