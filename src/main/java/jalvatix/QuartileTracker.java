/*
 * Second listener that clears the poster at second 1 and sends the midpoint and quartile events
 * when their given seconds arrive. At the end it sends complete and notifies the player.
 */
package jalvatix;

class QuartileTracker extends PlaybackListener {
    final VideoPlayer player;
    final int midpoint,
              firstQuartile,
              thirdQuartile;

    QuartileTracker(
        VideoPlayer player,
        int midpoint,
        int firstQuartile,
        int thirdQuartile
    ) {
        super(player);
        this.player = player;
        this.midpoint = midpoint;
        this.firstQuartile = firstQuartile;
        this.thirdQuartile = thirdQuartile;
    }

    @Override
    public void onEnd() {
        player.trackEvent("complete");
        player.onPlaybackComplete();
    }

    @Override
    public void onProgress(int second) {
        if (second == 1) {
            player.setPosterBackground(null);
        }
        // Each mark is compared for exact equality with the reported second, and several marks may
        // fire on the same call.
        if (second == midpoint) {
            player.trackEvent("midpoint");
        }
        if (second == firstQuartile) {
            player.trackEvent("firstQuartile");
        }
        if (second == thirdQuartile) {
            player.trackEvent("thirdQuartile");
        }
    }
}
