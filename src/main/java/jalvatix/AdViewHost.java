/*
 * Callbacks an ad view exposes for error reports, readiness, and page and fallback loading flags.
 */
package jalvatix;

public interface AdViewHost {

    void reportError(String error, String url);

    void notifyReady();

    void setPageLoading(boolean value);

    void setFallbackLoaded(boolean value);

    boolean isFallbackLoaded();

    boolean isPageLoading();

}
