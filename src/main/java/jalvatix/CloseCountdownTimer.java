/*
 * Drives the close-button countdown for CloseableAdView. Each tick writes the remaining whole
 * seconds on the button and starts a pulse, and the finish turns the button into an active X.
 */
package jalvatix;

import android.os.CountDownTimer;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import java.util.ArrayList;
import java.util.Locale;

class CloseCountdownTimer extends CountDownTimer {
  final CloseableAdView closeableAdView;

  CloseCountdownTimer(CloseableAdView closeableAdView, long delay, long interval) {
    super(delay, interval);
    this.closeableAdView = closeableAdView;
  }

  @Override
  public void onFinish() {
    // Resetting the list of seconds already shown lets a later countdown on the same view label
    // each second again.
    closeableAdView.tickedSeconds = new ArrayList();
    closeableAdView.showCloseButton();
  }

  @Override
  public void onTick(long millisUntil) {
    // release() nulls the button, so ticks after it are ignored.
    if (closeableAdView.closeButton == null) {
      return;
    }
    // Rounds up, so with 250 ms ticks both 4,750 ms and 4,001 ms show 5; tickedSeconds stops the
    // same number from restarting the label and the pulse four times a second.
    int count = (int) Math.ceil((float) millisUntil / 1000.0);
    if (!closeableAdView.tickedSeconds.contains(count)) {
      closeableAdView.tickedSeconds.add(count);
      closeableAdView.closeButton.setText(String.format(Locale.getDefault(), Integer.toString(count)));
      //display a little scale animation
      ScaleAnimation scale = new
        ScaleAnimation(1, .95f, 1, .95f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
      scale.setDuration(500);
      scale.setAnimationListener(new PulseAnimationListener(this));
      closeableAdView.closeButton.startAnimation(scale);

    }
  }
}
