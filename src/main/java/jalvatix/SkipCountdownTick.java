/*
 * Listener that shows the skip button once the skip offset is reached and, until then, updates a
 * countdown text.
 */
package jalvatix;

class SkipCountdownTick extends PlaybackListener {
    final VideoPlayer player;
    final int skipOffset;

    SkipCountdownTick(VideoPlayer player, int skipOffset) {
        super(player);
        this.player = player;
        this.skipOffset = skipOffset;
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onProgress(int second) {
        if (second >= skipOffset) {
            player.showSkipButton();
        } else if (!player.skipShown) {
            // With offset 5 at second 2, the text reads Skippable in 3 seconds; the text stops
            // updating once the skip button is shown.
            String text = "Skippable in " +
                    Integer.toString(skipOffset - second) +
                    " seconds";
            player.skipText.setText(text);
        }
    }
}
