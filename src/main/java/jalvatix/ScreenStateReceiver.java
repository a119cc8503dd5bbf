/*
 * Broadcast receiver that pauses a playing video when the screen turns off, and resumes a paused
 * one when the screen turns on or the user unlocks.
 */
package jalvatix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenStateReceiver extends BroadcastReceiver {
    final VideoPlayer player;

    ScreenStateReceiver(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, and each branch acts only when the player is in the matching
        // state.
        switch (intent.getAction()) {
            case Intent.ACTION_USER_PRESENT:
            case Intent.ACTION_SCREEN_ON:
                if (player.state.equals(PlayerState.Paused)) {
                    player.resume();
                }
                break;
            case Intent.ACTION_SCREEN_OFF:
                if (player.state.equals(PlayerState.Playing)) {
                    player.pause();
                }
        }
    }
}
