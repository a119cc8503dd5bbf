package jalvatix;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
  final CloseableAdView closeableAdView;

  CloseClickListener(CloseableAdView closeableAdView) {
    this.closeableAdView = closeableAdView;
  }

  @Override
  public void onClick(View v) {
    // Views are released before the dismiss listener runs, so listeners must not rely on the
    // overlay's views.
    closeableAdView.release();
    if (closeableAdView.dismissListener != null) {
      closeableAdView.dismissListener.onDismiss();
    }
  }
}
