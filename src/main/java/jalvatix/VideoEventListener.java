/*
 * Relays the media URL probe result to the ad's load listeners: success calls onStarted on each,
 * and failure calls onFinished on each.
 */
package jalvatix;

class VideoEventListener extends RedirectListener {
    final VastVideoAd ad;

    VideoEventListener(VastVideoAd ad) {
        this.ad = ad;
    }

    @Override
    public void onSuccess() {
        for (PlayerListener listener : this.ad.listeners) {
            listener.onStarted();
        }

    }

    @Override
    public void onFailure() {
        for (PlayerListener listener : this.ad.listeners) {
            listener.onFinished();
        }

    }
}
