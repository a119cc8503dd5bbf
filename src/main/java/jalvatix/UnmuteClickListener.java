/*
 * Unmute button handler: it records an unmute event, turns sound on, then refreshes the sound
 * button to match.
 */
package jalvatix;

import android.view.View;

class UnmuteClickListener implements View.OnClickListener {
    final VideoPlayer player;

    UnmuteClickListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        player.trackEvent("unmute");
        player.setSoundEnabled(true);
        player.updateSoundButton();
    }
}
