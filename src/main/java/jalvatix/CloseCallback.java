package jalvatix;

class CloseCallback extends CompleteListener {
    final VastVideoAd player;

    CloseCallback(VastVideoAd player) {
        this.player = player;
    }

    /**
     * Runs on playback completion and closes the owning ad, collapsing its container.
     */
    @Override
    public void invoke() {
        this.player.close();
    }
}
