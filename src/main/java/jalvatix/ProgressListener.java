/*
 * Viewability hook for a VastVideoAd. Above 50 percent visibility it tracks an impression unless
 * the ad is finished and resumes the player; otherwise it pauses a playing video.
 */
package jalvatix;

class ProgressListener extends ViewabilityListener {
    final VastVideoAd player;

    ProgressListener(VastVideoAd owner) {
        this.player = owner;
    }

    @Override
    public void onPercentChanged(int percent) {
        // Exactly 50 counts as not visible, so a video at 50 percent is paused.
        if(percent > 50) {
            if(!this.player.finished) {
                this.player.trackImpression();
            }

            if(!this.player.videoPlayer.isPlaying()) {
                this.player.videoPlayer.play();
            }
        } else if(this.player.videoPlayer.isPlaying()) {
            this.player.videoPlayer.pause();
        }

    }
}
