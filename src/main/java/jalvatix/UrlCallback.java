/*
 * Receives a URL the ad WebView was asked to navigate to.
 */
package jalvatix;

public interface UrlCallback {
    void onUrlRequested(String url);
}
