/*
 * Inline VAST video ad built on BaseVideoAd. load parses the media file and probes its URL with a
 * RedirectTracker, and VideoEventListener relays the outcome to the placement's listeners.
 * attachActivity stores the context, builds and attaches the views, and starts a
 * ViewabilityChecker on the player view whose ProgressListener plays, pauses and tracks
 * impressions. close collapses the container, hides and stops the player, and the player's
 * completion calls close through CloseCallback.
 */
package jalvatix;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

class VastVideoAd extends BaseVideoAd {
    ViewabilityChecker viewabilityChecker;
    /**
     * Read by ProgressListener to skip impression tracking.
     */
    boolean finished = false;

    public VastVideoAd(String adMarkup, JSONObject settings, JSONObject extras) {
        super(adMarkup, settings, extras);
    }

    @Override
    public void attachActivity(Context context) throws AdRenderException {
        // A weak reference does not stop the context from being garbage collected while the ad
        // still holds it.
        this.contextRef = new WeakReference<Context>(context);
        this.setupViews();
        this.rendered = true;
        this.viewabilityChecker = new ViewabilityChecker(20L);
        this.viewabilityChecker.setListener(new ProgressListener(this));
        this.viewabilityChecker.start(this.videoPlayer.getView());
        this.attachViews();
    }

    @Override
    public void load() {
        try {
            this.parseMediaFile();
        } catch (AdRenderException e) {
            // A parse failure is only printed, and load continues to the mediaFile check below.
            e.printStackTrace();
        }

        // No media file means no fill: every listener hears onFinished and no URL probe starts.
        if(this.mediaFile == null) {
            for (PlayerListener listener : this.listeners) {
                listener.onFinished();
            }

        } else {
            // optString gives an empty string when "url" is missing, and that value is still
            // handed to the tracker.
            this.mediaUrl = this.mediaFile.optString("url");
            RedirectTracker tracker = new RedirectTracker(this.mediaUrl);
            tracker.setListener(new VideoEventListener(this));
            tracker.start();
        }
    }

    @Override
    public void close() {
        super.close();

        try {
            // ValueAnimator exists only from API 11, so older devices skip the collapse and go
            // straight to cancelling the checker and stopping the player.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                View view = this.getContainerView();
                int height = view.getLayoutParams().height;
                // A container that is already collapsed returns here, which skips the checker cancel
                // and the player stop below.
                if(height == 0) {
                    return;
                }

                // Animates the height from its current value, for example 300, down to 0 over 400
                // ms, while CollapseAnimationListener scales the margins to match.
                ValueAnimator animator = ValueAnimator.ofInt(height, 0);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.getContainerView().getLayoutParams();
                animator.setDuration(400L).addUpdateListener(new CollapseAnimationListener(this, layoutParams, height, view));
                animator.start();
                // The player is hidden at once while the container is still shrinking.
                this.videoPlayer.hide();
            }

            this.viewabilityChecker.cancel();
            this.videoPlayer.stop();
        } catch (AdShowException e) {
            Log.e("io.display.sdk.ads", "Player is not defined.");
        }

    }

    @Override
    public void pause() {
        // The null check makes pause and resume do nothing while no player exists.
        if(this.videoPlayer != null) {
            this.videoPlayer.pause();
        }

    }

    @Override
    public void resume() {
        if(this.videoPlayer != null) {
            this.videoPlayer.play();
        }

    }

    @Override
    protected void configurePlayer() {
        // Plays inline rather than fullscreen, starts automatically, and on completion closes this
        // ad through CloseCallback.
        this.videoPlayer.setFullscreen(false);
        this.videoPlayer.setBoolean("soundControl", true);
        this.videoPlayer.setBoolean("showTimer", true);
        this.videoPlayer.setBoolean("continuous", true);
        this.videoPlayer.setBoolean("adLabel", true);
        this.videoPlayer.setBoolean("autoStart", true);
        this.videoPlayer.setCompleteListener(new CloseCallback(this));
    }
}
