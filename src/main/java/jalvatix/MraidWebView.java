/*
 * A WebView for MRAID markup. It installs its own client, keeps a list of page-load listeners, and
 * exposes a JavaScript bridge named "mraidHostBridge" once setBridge() is called.
 */
package jalvatix;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

import java.util.ArrayList;

public class MraidWebView extends WebView {
  UrlCallback urlCallback;
  Handler handler;
  AdViewHost adHost;
  ArrayList<PageLoadListener> pageLoadListeners;


  public MraidWebView(Context context) {
    super(context);
    setWebViewClient(new MraidWebViewClient(this));
    pageLoadListeners = new ArrayList<PageLoadListener>();
  }

  public void loadContent(String content) {
    // JavaScript is enabled before loading. The markup first passes through OmSdkManager's script
    // injection, and the asset folder serves as base URL, so relative paths resolve against it.
    getSettings().setJavaScriptEnabled(true);
    loadDataWithBaseURL("file:///android_asset/", OmSdkManager.getInstance().injectScript(content), "text/html", "utf-8", null);
  }

  public void setListener(UrlCallback listener) {
    this.urlCallback = listener;
  }

  public void addEventListener(PageLoadListener listener) {
    pageLoadListeners.add(listener);
  }

  public void setBridge(AdViewHost bridge) {
    this.adHost = bridge;
    // new Handler() binds to the looper of the thread that calls setBridge.
    handler = new Handler();
    JsBridge jsBridge = new JsBridge(handler, bridge);
    addJavascriptInterface(jsBridge, "mraidHostBridge");
  }
}
