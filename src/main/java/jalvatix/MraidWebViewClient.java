/*
 * WebView client that watches resource requests to set the ad host's page-loading and fallback
 * flags, serves a bundled MRAID script in place of the requested one, and hands every navigation
 * to the host's URL callback instead of loading it. The first matching request while not loading
 * sets the loading flag and posts a DeferredInitRunnable to the host's handler, so notifyReady
 * runs later on that handler's thread. Page listeners hear only about finished local asset pages,
 * and SSL errors are reported, then cancelled.
 */
package jalvatix;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Patterns;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MraidWebViewClient extends WebViewClient {

    final MraidWebView host;

    MraidWebViewClient(MraidWebView host) {
        this.host = host;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(@NonNull WebView view, @NonNull String url) {
        // Taken before the checks so the script match below sees only the final path segment, e.g.
        // mraid.js for a URL ending in /lib/mraid.js; it is null when the URL has no path.
        String lastSegment = Uri.parse(url).getLastPathSegment();

        // While the loading flag stays set, later requests skip this block, so no further ready
        // notification is posted.
        if (!host.adHost.isPageLoading()) {
            if (url.contains("http") || url.contains("https:") || url.contains("file:")) {
                host.adHost.setPageLoading(true);

                host.handler.post(new DeferredInitRunnable(this));
            }
        }

        if (url.contains("fallback.js")) {
            if (!host.adHost.isFallbackLoaded()) {
                host.adHost.setFallbackLoaded(true);
            }
        }

        // Serve the bundled MRAID script instead of loading it from the network
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (lastSegment != null && lastSegment.matches("(?i:mraid.js)")) {
                return new WebResourceResponse("text/javascript", "UTF-8", getClass().getResourceAsStream("/scripts/mraid.js"));
            }
        }
            return super.shouldInterceptRequest(view, url);

    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
        if (host.urlCallback != null)
            host.urlCallback.onUrlRequested(request.getUrl().toString());
        // Returning true in both overloads keeps the WebView from navigating, whether or not a
        // callback is set.
        return true;
    }

    @TargetApi(Build.VERSION_CODES.BASE)
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        if (host.urlCallback != null)
            host.urlCallback.onUrlRequested(url);
        return true;
    }

    @Override
    public void onPageFinished(android.webkit.WebView view, String url) {
        // Only local asset pages notify the listeners
        if (!Patterns.WEB_URL.matcher(url).matches()) {
            if (url.contains("file:///android_asset/")) {
                for (PageLoadListener listener : host.pageLoadListeners) {
                    listener.onPageLoaded();
                }
            }
        }
    }

    /**
     * Reports the SSL error to the host and cancels the load.
     * @param view The WebView that is initiating the callback.
     * @param handler An SslErrorHandler object that will handle the user's response.
     * @param error The SSL error object.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
    {
        host.adHost.reportError(error.toString(), view.getUrl());
        // Cancelling after the report means the load does not continue past the certificate error.
        handler.cancel();
    }
}
