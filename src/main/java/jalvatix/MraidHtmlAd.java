/*
 * Shows an MRAID HTML interstitial through a CloseableAdView overlay. load() configures the web
 * view and fails unless both the overlay root and the web view exist. attachActivity() then makes
 * the overlay root the activity's content, blocks Back, and waits for the activity's size
 * callback. beforeSetup() sets up the overlay: a close button that counts down "xButtonCountdown"
 * seconds (5 by default), handlers for dismissal, showing and button activation, and a framed
 * background behind the content.
 */
package jalvatix;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

import java.lang.ref.WeakReference;

import io.display.sdk.DioActivity;

import org.json.JSONObject;

/**
 * MRAID HTML ads.
 */

class MraidHtmlAd extends MraidAd implements InterstitialAd {
  public MraidHtmlAd(String adMarkup, JSONObject data, JSONObject extras) {
    super(adMarkup, data, extras);
  }

  @Override
  protected void load(Context context) throws AdShowException {
    // A weak reference lets the context be collected while the ad object still lives.
    contextRef = new WeakReference<Context>(context);
    configureWebView(context);
    // Both must exist for the ad to show; the listener is told of the failure before
    // AdShowException is thrown.
    if(overlay.getRootView() == null || webView == null){
      AdSdk.getInstance().log("Mraid html ad failed to show "+placementId, 1,"io.display.sdk.ads");
      if(adListener != null){
        adListener.onAdFailedToShow(this);
      }
      throw new AdShowException();
    }

  }

  @Override
  public void attachActivity(Context context) {
     // The cast requires the context to be a DioActivity; any other context throws
     // ClassCastException.
     activity = (DioActivity) context;
     contextRef = new WeakReference<Context>(context);

    // An ad not loaded closes the activity at once; fallbackLoaded only selects the log message.
    if(!loaded){
      if(fallbackLoaded){
        AdSdk.getInstance().log("Mraid html ad has no fill in placement "+placementId, 1,"io.display.sdk.ads");
      }else{
        AdSdk.getInstance().log("Mraid html ad is not yet ready in placement "+placementId, 1,"io.display.sdk.ads");

      }
      activity.finish();
      return;
    }
    // The overlay root becomes the activity's whole content.
    activity.setContentView(overlay.getRootView());

    // Size reporting waits for the activity's callback, which ViewReadyListener turns into a
    // layout listener.
    activity.setViewReadyCallback(new ViewReadyListener(this));

    // Back stays blocked until MraidCloseButtonHandler allows it when the X turns active.
    activity.setBackAllowed(false);
  }

  @Override
  public String getAdType() {
    return "translucent";
  }

  @Override
  public void onResume() {
      // When destruction is required, it happens before the parent's resume logic runs.
      if(shouldDestroyOnResume()){
          destroy();
      }
      super.onResume();
  }

  @Override
  public void close() {
    super.close();
  }

  @Override
  public void beforeSetup() {
    // Both mraidAd and vastAd are set, so the close button uses the 0.7 size and the content fills
    // its parent.
    overlay.setBoolean("closeButton", true);
    overlay.setBoolean("rotate", false);
    overlay.setBoolean("mraidAd", true);
    overlay.setBoolean("vastAd", true);
    // 5 dp converted to px, later applied as the content view's padding on every side.
    final int padding = dpToPx(5);
    overlay.setInt("paddingY", 0);
    overlay.setInt("paddingX", 0);
    // Seconds become ms: the default of 5 gives 5000, so the X activates after a 5 second
    // countdown.
    int closeButtonDelay = data.optInt("xButtonCountdown", 5) * 1000;
    overlay.setInt("closeButtonDelay", closeButtonDelay);

    overlay.setDismissListener(new MraidDismissHandler(this));
    overlay.setShownListener(new MraidShowHandler(this));

    View rootContent = overlay.getContentView();
    // Content that is not set yet gets no padding and no frame.
    if (rootContent != null) {
      rootContent.setPadding(padding, padding, padding, padding);
      // setBackground needs API 16; older devices keep the default background.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{
          Color.parseColor("#AAAAAA"),
          Color.parseColor("#DDDDDD")
        });
        gradient.setCornerRadius(15);
        gradient.setStroke(3, Color.parseColor("#000000"));
        gradient.setColor(Color.WHITE);
        rootContent.setBackground(gradient);
      }
    }

    overlay.setCloseButtonListener(new MraidCloseButtonHandler(this));

  }
}
