/*
 * Runnable that closes its MRAID ad, posted with a delay for auto-close.
 */
package jalvatix;

class CloseTask implements Runnable {
    final MraidAd ad;

    CloseTask(MraidAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        ad.close();
    }
}
