/*
 * Handles a click on an active close button. It either closes an interstitial activity, or
 * releases a CloseableAdView and reports the dismissal.
 */
package jalvatix;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
  final CloseableAdView closeableAdView;
  private BaseInterstitialActivity activity;

  CloseClickListener(CloseableAdView closeableAdView) {
    this.closeableAdView = closeableAdView;
  }

  /**
   * The close button of an ad activity.
   */
  public CloseClickListener(BaseInterstitialActivity activity) {
    this.closeableAdView = null;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The activity constructor leaves closeableAdView null, so this branch must return before that
    // field is used.
    if (activity != null) {
      activity.closeAd();
      return;
    }
    // release() runs before onDismiss(), so a dismiss listener sees the view's fields already
    // nulled.
    closeableAdView.release();
    if (closeableAdView.dismissListener != null) {
      closeableAdView.dismissListener.onDismiss();
    }
  }
}
