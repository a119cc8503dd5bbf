/*
 * Runs once the MRAID overlay has appeared. It starts an OmSdkManager display session for the web
 * view, passing the close button view, and starts the ad's overlay. It then fades the root
 * background to translucent dark grey and sends an "exposureChange" event to the ad.
 */
package jalvatix;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Build;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MraidShowHandler extends ShownListener {
  final MraidHtmlAd ad;

  MraidShowHandler(MraidHtmlAd ad) {
    this.ad = ad;
  }

  @Override
  public void onShow() {
    ad.setSession(OmSdkManager.getInstance().startDisplaySession(ad.webView, ad.overlay.getCloseButtonView()));
    ad.startOverlay();

    // Transparent white is the fade's start, so the animation moves both alpha and colour toward
    // the dark grey.
    final int transparent = Color.argb(0, 255, 255, 255);
    final int black = Color.argb(178, 25, 25, 25); //70% opacity
    // only use API11 animated color changing
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      // ArgbEvaluator interpolates each channel, fading from transparent to the dark grey over 500
      // ms.
      ObjectAnimator.ofObject(ad.overlay.getRootView(), "backgroundColor", new ArgbEvaluator(), transparent, black).setDuration(500).start();
    } else {
      ad.overlay.getRootView().setBackgroundColor(black);
    }
    JSONArray exposureArgs = new JSONArray();
    exposureArgs.put(100);
    try {
      JSONObject rect = new JSONObject();
      // Position and size go through pxToDp, matching the units LayoutChangeListener sends.
      int left = ad.overlay.pxToDp(ad.overlay.getRootView().getLeft());
      int top = ad.overlay.pxToDp(ad.overlay.getRootView().getTop());
      rect.put("x", left);
      rect.put("y", top);
      int width = ad.overlay.pxToDp(ad.overlay.getRootView().getWidth());
      int height = ad.overlay.pxToDp(ad.overlay.getRootView().getHeight());
      rect.put("width", width);
      rect.put("height", height);
      exposureArgs.put(rect);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    ad.fireEvent("exposureChange", exposureArgs);
  }
}
