/*
 * Reports the MRAID ad's root view to the ad content once it has been laid out. It sends a
 * "sizeChange" event with width and height in dp, then an "exposureChange" event carrying 100 and
 * a rect of x, y, width and height.
 */
package jalvatix;

import android.view.ViewTreeObserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final ViewReadyListener viewReadyListener;

  LayoutChangeListener(ViewReadyListener viewReadyListener) {
    this.viewReadyListener = viewReadyListener;
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onGlobalLayout() {
    // The overlay may have been released before this layout pass.
    if (viewReadyListener.ad.overlay.getRootView() == null) {
      return;
    }
    // Unregistering first makes this fire once per registration rather than on every later layout.
    viewReadyListener.ad.overlay.getRootView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
    JSONArray sizeArgs = new JSONArray();

    // Sizes go through pxToDp; for example, 1080 px at 480 dpi becomes 360.
    int width = viewReadyListener.ad.overlay.pxToDp(viewReadyListener.ad.overlay.getRootView().getWidth());
    int height = viewReadyListener.ad.overlay.pxToDp(viewReadyListener.ad.overlay.getRootView().getHeight());
    sizeArgs.put(width);
    sizeArgs.put(height);
    viewReadyListener.ad.fireEvent("sizeChange", sizeArgs);
    JSONArray exposureArgs = new JSONArray();
    exposureArgs.put(100);
    try {
      JSONObject rect = new JSONObject();
      int left = viewReadyListener.ad.overlay.pxToDp(viewReadyListener.ad.overlay.getRootView().getLeft());
      int top = viewReadyListener.ad.overlay.pxToDp(viewReadyListener.ad.overlay.getRootView().getTop());
      rect.put("x", left);
      rect.put("y", top);
      rect.put("width", width);
      rect.put("height", height);
      exposureArgs.put(rect);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    viewReadyListener.ad.fireEvent("exposureChange", exposureArgs);
  }

}
