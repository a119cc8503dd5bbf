package jalvatix;

import java.util.ArrayList;

class VideoEventListener extends RedirectListener {
    final VastVideoAd player;

    VideoEventListener(VastVideoAd player) {
        this.player = player;
    }

    /**
     * Success starts every listener; failure finishes them, as when no media file exists.
     */
    @Override
    public void onSuccess() {
        for (PlayerListener listener : (ArrayList<PlayerListener>) this.player.listeners) {
            listener.onStarted();
        }

    }

    @Override
    public void onFailure() {
        for (PlayerListener listener : (ArrayList<PlayerListener>) this.player.listeners) {
            listener.onFinished();
        }

    }
}
