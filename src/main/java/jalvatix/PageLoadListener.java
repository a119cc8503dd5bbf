/*
 * Single no-argument callback signalling that a page has finished loading.
 */
package jalvatix;

public interface PageLoadListener {
    void onPageLoaded();
}
