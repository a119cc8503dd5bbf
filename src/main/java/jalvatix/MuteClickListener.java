/*
 * Mute button handler: it records a mute event, turns sound off, then refreshes the sound button
 * to match.
 */
package jalvatix;

import android.view.View;

class MuteClickListener implements View.OnClickListener {
    final VideoPlayer player;
    MuteClickListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        player.trackEvent("mute");
        player.setSoundEnabled(false);
        player.updateSoundButton();
    }
}
