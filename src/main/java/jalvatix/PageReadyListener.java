/*
 * When the page finishes loading, it shows the ad unless fallback content has loaded or this load
 * is the reload that turned JavaScript on, and it then clears that reload flag.
 */
package jalvatix;

class PageReadyListener implements PageLoadListener {
    final MraidAd ad;

    PageReadyListener(MraidAd ad) {
        this.ad = ad;
    }

    @Override
    public void onPageLoaded() {
        if (!ad.fallbackLoaded && !ad.reloading) {
            ad.showAd();
        }
        if (ad.reloading) {
            ad.reloading = false;
        }
    }
}
