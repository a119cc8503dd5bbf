/*
 * Listener that reads the progress value as elapsed seconds, shows a seconds-remaining countdown
 * in the end text, and clears the text at the end.
 */
package jalvatix;

class EndCountdownTick extends PlaybackListener {
    final VideoPlayer player;

    EndCountdownTick(VideoPlayer player) {
        super(player);
        this.player = player;
    }

    @Override
    public void onEnd() {
        player.endText.setText("");
    }

    @Override
    public void onProgress(int second) {
        // A 30.5 second duration at second 12 leaves 18.5, which the cast cuts to 18.
        double remaining = player.durationSeconds - second;
        player.endText.setText(
                "Video will end in " +
                Integer.toString((int) remaining) +
                " seconds"
        );
    }
}
