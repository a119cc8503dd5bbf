/*
 * Listener that copies each progress value into the player's current position, but only while
 * playback is active.
 */
package jalvatix;

class PositionSetter extends PlaybackListener {
    final VideoPlayer player;

    PositionSetter(VideoPlayer player) {
        super(player);
        this.player = player;
    }

    @Override
    public void onEnd() {}

    @Override
    public void onProgress(int position) {
        if (player.isPlaybackActive()) player.currentPosition = position;
    }
}
