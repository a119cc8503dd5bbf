/*
 * Shows a VAST video interstitial in an activity. attachActivity() builds the player views and
 * wires handlers for completion, skip, finish, initialization and resume. It then makes the black
 * player view the activity's whole content with Back blocked, and starts tracking. The player has
 * sound control, a timer, skipping and continuous play enabled, with a skip delay of 5. An
 * AdRenderException reaches failureListener rather than the caller.
 */
package jalvatix;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.PowerManager;
import android.view.View;

import io.display.sdk.DioActivity;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

class VastInterstitialAd extends BaseVideoAd implements InterstitialAd {
  public VastInterstitialAd(String adMarkup, JSONObject data, JSONObject extras) {
    super(adMarkup, data, extras);
  }

  @Override
  public void attachActivity(Context context) {
    // An uninitialized SDK fails at once, before any context is stored.
    if(!AdSdk.getInstance().isInitialized()){
      failureListener.onFailure();
      return;
    }
    contextRef = new WeakReference<Context>(context);
    // The context must be the SDK's activity type, or the cast throws ClassCastException.
    activity = (DioActivity) context;
    try {
      setupViews();
      beforeSetup();
      activity.setBackAllowed(false);
      videoPlayer.setCompleteListener(new VastCompleteHandler(this));
      videoPlayer.setSkipListener(new VastSkipHandler(this));

      View contentView = videoPlayer.getView();
      contentView.setBackgroundColor(Color.BLACK);
      activity.setContentView(contentView);
      videoPlayer.setSkipDelay(5);
      videoPlayer.setFinishListener(new VastCloseHandler(this));

      videoPlayer.setInitializingListener(new VastShowHandler(this));
      activity.setResumeCallback(new VastResumeHandler(this));
      startTracking();
    } catch (AdRenderException e) {
      e.printStackTrace();
      if (failureListener != null) {
        failureListener.onFailure();
      }
    }
  }

  @Override
  protected void configurePlayer() {
    videoPlayer.setBoolean("soundControl", true);
    videoPlayer.setBoolean("showTimer", true);
    videoPlayer.setBoolean("skippable", true);
    videoPlayer.setBoolean("continuous", true);
  }

  @Override
  public void resume() {
    // contextRef must already be set by attachActivity; otherwise this throws.
    PowerManager pm = (PowerManager) contextRef.get().getSystemService(Context.POWER_SERVICE);
    final boolean screenOn;
    // isInteractive exists from API 20; older devices use isScreenOn.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
      screenOn = pm.isInteractive();
    } else {
      screenOn = pm.isScreenOn();
    }
    if (videoPlayer != null) {
      // With the screen off, the overlay is hidden instead of playback resuming.
      if (!screenOn) {
        hideOverlay();
      } else {
        videoPlayer.resume();
      }
    }
  }

  @Override
  public void pause() {
      if (videoPlayer != null) {
          videoPlayer.pause();
      }
  }
}
