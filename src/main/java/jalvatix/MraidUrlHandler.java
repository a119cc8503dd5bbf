/*
 * For each URL the page requests, a web URL cancels the pending auto-close; then click tracking
 * fires and the ad handles the URL.
 */
package jalvatix;

import android.util.Patterns;

class MraidUrlHandler implements UrlCallback {
    final MraidAd ad;

    MraidUrlHandler(MraidAd ad) {
        this.ad = ad;
    }

    @Override
    public void onUrlRequested(String url) {
        if (Patterns.WEB_URL.matcher(url).matches()) {
            ad.webView.removeCallbacks(ad.closeTask);
        }
        ad.fireClickTracking();
        ad.handleUrl(url);
    }
}
