/*
 * Shows an MRAID ad in a WebView inside a closeable overlay. load builds the WebView, its ad-sized
 * container and the overlay, then loads the markup; a page-ready listener shows the ad once the
 * page loads. configureWebView applies settings and, once the ad is loaded, runs setupLayout,
 * which reattaches the WebView, shows the overlay, enables JavaScript, tells the page it is ready
 * and in the default state, and schedules auto-close. Events reach the page as scripts, and close
 * cancels auto-close and finishes the activity.
 */
package jalvatix;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MraidAd extends BaseAd implements AdViewHost {
    /**
     * reloading marks the reload caused by turning JavaScript on, so the page-ready listener does
     * not show the ad for that load.
     */
    protected boolean   reloading, pageLoading, fallbackLoaded, mraidReady;
    protected MraidWebView         webView;
    protected CloseableAdView      overlay;
    private   JSONObject           orientationProperties;
    private   String               state;
    /**
     * Scheduled auto-close task, set by load and removed by close and whenever a web URL is
     * requested.
     */
    protected CloseTask closeTask;

    public MraidAd(String adMarkup, JSONObject data, JSONObject extras) {
        super(adMarkup, data, extras);
    }

    /**
     * Builds an overlay if there is none, or reattaches the WebView when the overlay has lost its
     * content.
     */
    private void setupLayout() {
        if (overlay == null) {
            overlay = new CloseableAdView(contextRef.get());
            attachWebView();
        } else if (overlay.getContentView() == null) {
            attachWebView();
        }

        finishSetup();
    }

    private void attachWebView() {
        // A WebView that already has a parent reuses that parent as the content, since a view can
        // have only one parent.
        if (webView.getParent() == null) {
            FrameLayout container = new FrameLayout(contextRef.get().getApplicationContext());
            container.addView(webView);
            container.setLayoutParams(new FrameLayout.LayoutParams(adWidth(), adHeight()));
            overlay.setContentView(container);
        } else {
            overlay.setContentView((FrameLayout) webView.getParent());
        }
    }

    private void finishSetup() {
        beforeSetup();

        webView.setBackgroundColor(Color.BLACK);
        overlay.show();

        // Turning JavaScript on needs a page reload; the reloading flag keeps that reload from
        // showing the ad again.
        if (!webView.getSettings().getJavaScriptEnabled()) {
            webView.getSettings().setJavaScriptEnabled(true);
            reloading = true;
            webView.reload();
        }

        setMraidReady(true);

        setState("default");
        fireEvent("ready", new JSONArray());

        // Close button delay in ms, from xButtonAfter plus xButtonCountdown seconds; with both
        // keys absent it is 5000.
        int delay = (data.optInt("xButtonAfter", 0) * 1000) +
            (data.optInt("xButtonCountdown", 5) * 1000);

        // An autoClose of 0 or absent turns auto-close off. A time not later than the button delay
        // moves to 1000 ms past it, so autoClose 3 with the 5000 ms default closes at 6000 ms.
        int closeTime = data.optInt("autoClose", 0) * 1000;
        if (closeTime > 0) {
            if (closeTime <= delay) {
                closeTime = delay + 1000;
            }
            webView.postDelayed(closeTask, closeTime);
        }
    }

    public abstract void beforeSetup();

    @Override
    public void notifyReady() {
        // Publishes the MRAID environment to the page as window.MRAID_ENV.
        JSONObject env = new JSONObject();
        try {
            env.put("version", "3.0");
            env.put("sdk", "display.io SDK");
            env.put("sdkVersion", "2.0.0.10");

            String command = "window.MRAID_ENV = " + env.toString() + ";";

            // evaluateJavascript exists only from KitKat on; older releases run the same script
            // through a javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                this.webView.evaluateJavascript(command, new ScriptResultCallback(this));
            } else {
                this.webView.loadUrl("javascript:" + command);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportError(String message, String url) {
        // Logs the message as an SSL error, both locally and to the SDK error log, with the URL,
        // placement and ad ids attached.
        JSONObject data = new JSONObject();
        try {
            data.put("url", url);
            data.put("placementId", placementId);
            data.put("adId", adId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("io.display.sdk.ads", "SslError: " + message);
        AdSdk.getInstance().logError("SslError: " + message, "", data);
    }

    public void fireEvent(String event, JSONArray data) {
        // The script calls mraidController.triggerEvent with the event name as a string and the
        // JSON array as the second argument, so a ready event with no data gives
        // triggerEvent("ready",[]).
        String command = "if(mraidController) mraidController.triggerEvent(\"" +
            event + "\"," + data.toString() + ");";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.webView.evaluateJavascript(command, new EventResultCallback(this));
        } else {
            this.webView.loadUrl("javascript:" + command);
        }
    }

    /**
     * Backed by the pageLoading field.
     */
    @Override
    public boolean isPageLoading() {
        return this.pageLoading;
    }

    @Override
    public void setPageLoading(boolean flag) {
        this.pageLoading = flag;
    }

    /**
     * Backed by the fallbackLoaded field, which the page-ready listener also checks before
     * showing the ad.
     */
    @Override
    public boolean isFallbackLoaded() {
        return this.fallbackLoaded;
    }

    @Override
    public void setFallbackLoaded(boolean flag) {
        this.fallbackLoaded = flag;
    }

    public void setMraidReady(boolean flag) {
        this.mraidReady = flag;
    }

    public void configureWebView(Context context) {
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setListener(new MraidUrlHandler(this));

        if (loaded) {
            setupLayout();
        }

        // The initial zoom percent is screen width over ad height: a 1080 px screen and a 250 px
        // ad give 4.32, so the scale is 432.
        int deviceWidth = AdSdk.getInstance().screen.getWidth();
        double displayRatio = (double) deviceWidth / adHeight();
        int scale = (int) Math.round(displayRatio * 100);
        if (scale >= 0) webView.setInitialScale(scale);
    }

    @Override
    public void load() {
        this.loaded = false;
        this.fallbackLoaded = false;
        this.pageLoading = false;

        Context context = AdSdk.getInstance().getActivity().getApplicationContext();

        this.overlay = new CloseableAdView(context);

        try {
            this.webView = new MraidWebView(context);
            this.webView.setPadding(0, 0, 0, 0);

            // The WebView fills a container sized to the ad, and that container becomes the
            // overlay content.
            final FrameLayout container = new FrameLayout(context);
            webView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ));
            container.addView(webView);
            container.setLayoutParams(new FrameLayout.LayoutParams(adWidth(), adHeight()));
            overlay.setContentView(container);

            webView.addEventListener(new PageReadyListener(this));

            String markup = data.optString("markup", "<html/>");

            final WebSettings settings = this.webView.getSettings();
            settings.setDefaultTextEncodingName("utf-8");
            settings.setJavaScriptCanOpenWindowsAutomatically(false);
            settings.setLoadWithOverviewMode(true);

            this.state = "loading";

            this.orientationProperties = new JSONObject();
            try {
                this.orientationProperties.put("allowOrientationChange", true);
                this.orientationProperties.put("forceOrientation", "none");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            this.webView.setBridge(this);
            this.webView.loadContent(markup);

            sendMetric("adLoad");

            // It is created last, so an exception earlier in setup skips creating it.
            closeTask = new CloseTask(this);
        } catch (Exception e) {
            e.printStackTrace();
            for (PlayerListener listener : listeners) {
                listener.onFinished();
            }
        }
    }

    protected void sendMetric(String name) {
        // A missing imp key yields an empty string, and then no beacon is fired.
        String url = this.data.optString("imp");
        if (url.length() > 0) {
            // Appends the metric name, so the adLoad metric adds &metric=adLoad to the imp URL.
            url += "&metric=" + name;
            Log.d("io.display.sdk.ads", "calling " + name + " metric beacon on " + url);
            this.fireUrl(url);
        }
    }

    /**
     * Stores the state and sends it to the page as a stateChange event with a one-element array.
     */
    public void setState(String state) {
        this.state = state;
        fireEvent("stateChange", new JSONArray().put(this.state));
    }

    @Override
    protected void fireImpression() {
        String url = this.data.optString("imp");

        if (url.length() > 0) {
            fireUrl(url);
            Log.d("io.display.sdk.ads", "calling impression beacon: " + url);
        }
    }

    /**
     * Only with an activity attached does close cancel auto-close, stop the overlay timers and
     * finish the activity; the base close runs either way.
     */
    public void close() {
        if (activity != null) {
            if (webView != null && closeTask != null) {
                this.webView.removeCallbacks(closeTask);
                closeTask = null;
            }
            if (overlay != null) {
                this.overlay.cancelTimers();
            }
            activity.finish();
        }
        super.close();
    }

    /**
     * Turns JavaScript off, releases the overlay only if it still has content, then drops the
     * overlay reference.
     */
    public void destroy() {
        if (webView != null) {
            this.webView.getSettings().setJavaScriptEnabled(false);
        }
        if (overlay != null) {
            if (overlay.getContentView() != null) {
                overlay.release();
            }
        }
        overlay = null;
    }

    protected void fireClickTracking() {
        String clickUrl = this.data.optString("clickTracking");

        if (clickUrl != null) {
            this.fireUrl(clickUrl);
        }
    }

    public WebView getWebView() {
        return this.webView;
    }
}
