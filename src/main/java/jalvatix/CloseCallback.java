/*
 * Completion callback that closes the given VastVideoAd when it is invoked.
 */
package jalvatix;

class CloseCallback extends CompleteListener {
    final VastVideoAd ad;

    CloseCallback(VastVideoAd ad) {
        this.ad = ad;
    }

    @Override
    public void invoke() {
        this.ad.close();
    }
}
