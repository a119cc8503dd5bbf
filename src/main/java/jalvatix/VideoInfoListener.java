/*
 * Forwards media player buffering start and end notices to the video player's buffering hooks.
 */
package jalvatix;

class VideoInfoListener implements android.media.MediaPlayer.OnInfoListener {

    final VideoPlayer player;

    VideoInfoListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
        switch (what) {
            case android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START: {
                player.onBufferingStart();
                return true;
            }
            case android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END: {
                player.onBufferingEnd();
                return true;
            }

            default: {
                // Returning false marks other info codes as unhandled, while the two buffering
                // codes return true as handled.
                return false;
            }
        }
    }

}
