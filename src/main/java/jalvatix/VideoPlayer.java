/*
 * play creates the MediaPlayer, registers for screen events and prepares the media asynchronously.
 * The prepared, error, completion and info listeners and the ProgressTracker call back into the
 * package-private methods here to adopt the player, set the duration, show controls and fire
 * tracking. In this class pause acts only in Playing, resume only in Paused, and stop releases the
 * player and unregisters the receiver. The surface callbacks and setupMediaPlayer attach the
 * display once both a surface and a player exist, in either order.
 */
package jalvatix;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONObject;

/**
 * Plays a video ad on a MediaPlayer drawn on a SurfaceView, under its controls: the sound button
 * ("soundControl"), the skip countdown ("skippable", see setSkipDelay) and the end countdown
 * ("showTimer"). Each step fires the ad's tracking URLs of that event name and the measurement
 * event.
 */
public class VideoPlayer extends AdSettings implements SurfaceHolder.Callback {
    /**
     * Only play, pause, resume and stop change it in this class; stop is the one path to Stopped
     * and may be called repeatedly.
     */
    PlayerState state = PlayerState.Uninitialized;
    MediaPlayer mediaPlayer;
    ArrayList<CompleteListener> completeListeners = new ArrayList<CompleteListener>();
    ArrayList<FinishListener> finishListeners = new ArrayList<FinishListener>();
    ArrayList<PlaybackErrorCallback> errorListeners = new ArrayList<PlaybackErrorCallback>();
    ArrayList<InitializingListener> initializingListeners = new ArrayList<InitializingListener>();
    ArrayList<SkipListener> skipListeners = new ArrayList<SkipListener>();
    TextView endText;
    TextView skipText;
    /**
     * Starts from the media file's "duration" (0 if absent), which play hands to the
     * PreparedListener; setDurationSeconds overwrites it.
     */
    double durationSeconds;
    /**
     * Once true, resume, applySoundState, isPlaybackActive and surfaceCreated leave the
     * MediaPlayer alone; nothing in this class sets it.
     */
    boolean hasError;
    boolean soundEnabled = true;
    /**
     * Latched by showSkipButton so the skip label is set up once; after that prepareControls no
     * longer touches the label.
     */
    boolean skipShown;
    String contentUrl;
    Context context;
    int currentPosition;
    ProgressTracker progressTracker;
    OmVideoEvents videoEvents;
    private final HashMap<String, ArrayList<String>> trackingEvents;
    /**
     * Names of once-only events already fired; a false return from HashSet.add is what blocks a
     * repeat in trackEvent.
     */
    private final HashSet<String> trackedEvents = new HashSet<String>();
    private final RelativeLayout view;
    private final SurfaceView surfaceView;
    /**
     * Null before surfaceCreated and again after surfaceDestroyed.
     */
    private SurfaceHolder surface;
    private final TextView soundButton;
    private final LoadingIndicator loadingIndicator = new LoadingIndicator(this);
    private final ScreenStateReceiver screenStateReceiver = new ScreenStateReceiver(this);
    private boolean fullscreen = true;
    /**
     * Read only in setDurationSeconds, so setSkipDelay must come before that call to take effect.
     */
    private int skipDelay;

    public VideoPlayer(Context context, JSONObject mediaFile, HashMap<String, ArrayList<String>> trackingEvents) {
        this.context = context;
        this.contentUrl = mediaFile.optString("url");
        this.durationSeconds = mediaFile.optDouble("duration", 0);
        this.trackingEvents = trackingEvents;
        view = new RelativeLayout(context);
        view.setOnTouchListener(new TouchListener(this));
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        RelativeLayout.LayoutParams surfaceParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        surfaceParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.addView(surfaceView, surfaceParams);
        setPosterBackground(new ColorDrawable(Color.BLACK));
        // Skip label at top right, sound button at bottom left, end timer at bottom centre;
        // addControl leaves each GONE until prepareControls shows it according to its flag.
        skipText = addControl(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT);
        soundButton = addControl(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT);
        endText = addControl(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL);
        // After a playback error the ad ends when the end timer runs out.
        errorListeners.add(new PlaybackErrorCallback() {
            @Override
            public void onError(int what, int extra, String url) {
                new EndTimer(VideoPlayer.this, 3000, 1000).start();
            }
        });
    }

    private TextView addControl(int verticalRule, int horizontalRule) {
        TextView control = new TextView(context);
        control.setTextColor(Color.WHITE);
        control.setGravity(Gravity.CENTER);
        // 8 dp of padding on every side, converted to pixels for the display's density.
        control.setPadding(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8));
        control.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(verticalRule);
        params.addRule(horizontalRule);
        view.addView(control, params);
        return control;
    }

    public View getView() {
        return view;
    }

    /**
     * The first call prepares the media and plays it once prepared; later calls resume a pause.
     */
    public void play() {
        // The setup runs only from Uninitialized; any later play, even during Initializing, goes
        // to resume, which does nothing unless the state is Paused.
        if (state == PlayerState.Uninitialized) {
            state = PlayerState.Initializing;
            IntentFilter screenEvents = new IntentFilter(Intent.ACTION_SCREEN_ON);
            screenEvents.addAction(Intent.ACTION_SCREEN_OFF);
            screenEvents.addAction(Intent.ACTION_USER_PRESENT);
            // Registered once per player; stop unregisters it only when play has moved the state
            // past Uninitialized, keeping the two paired.
            context.registerReceiver(screenStateReceiver, screenEvents);
            loadingIndicator.showSpinner();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new PreparedListener(this, durationSeconds));
            mediaPlayer.setOnErrorListener(new ErrorListener(this));
            try {
                mediaPlayer.setDataSource(contentUrl);
                // prepareAsync returns at once; the prepared or error callback set above arrives
                // later.
                mediaPlayer.prepareAsync();
            } catch (IOException | IllegalArgumentException e) {
                // A bad URL or an I/O failure goes to the same ErrorListener as asynchronous
                // errors, with MEDIA_ERROR_UNKNOWN as what and MEDIA_ERROR_IO as extra.
                new ErrorListener(this).onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        } else {
            resume();
        }
    }

    public void pause() {
        if (state == PlayerState.Playing) {
            mediaPlayer.pause();
            state = PlayerState.Paused;
            progressTracker.cancel();
            trackEvent("pause");
        }
    }

    public void resume() {
        // Does nothing after an error; the view is made visible again because hide may have set it
        // GONE.
        if (state == PlayerState.Paused && !hasError) {
            view.setVisibility(View.VISIBLE);
            mediaPlayer.start();
            state = PlayerState.Playing;
            progressTracker.restart();
            trackEvent("resume");
        }
    }

    public void stop() {
        // Before play there is no receiver or player to release, so stop only marks Stopped; a
        // second stop also returns here.
        if (state == PlayerState.Uninitialized || state == PlayerState.Stopped) {
            state = PlayerState.Stopped;
            return;
        }
        state = PlayerState.Stopped;
        resetPlayer();
        context.unregisterReceiver(screenStateReceiver);
        mediaPlayer.release();
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }

    public boolean isPlaying() {
        return state == PlayerState.Playing;
    }

    boolean isPlaybackActive() {
        // False before play, after an error, or whenever the MediaPlayer is not actually playing,
        // whatever state says.
        return mediaPlayer != null && !hasError && mediaPlayer.isPlaying();
    }

    /**
     * Stops the timers and the spinner of the current playback.
     */
    void resetPlayer() {
        // Null until setDurationSeconds has run.
        if (progressTracker != null) {
            progressTracker.cancel();
        }
        loadingIndicator.hideSpinner();
    }

    /**
     * Adopts the player handed back by a callback; if the surface already exists the display is
     * attached now, otherwise surfaceCreated attaches it.
     */
    void setupMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        mediaPlayer.setOnCompletionListener(new CompletionListener(this));
        mediaPlayer.setOnInfoListener(new VideoInfoListener(this));
        if (surface != null) {
            mediaPlayer.setDisplay(surface);
        }
    }

    void prepareControls() {
        if (fullscreen) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        soundButton.setVisibility(getBoolean("soundControl") ? View.VISIBLE : View.GONE);
        endText.setVisibility(getBoolean("showTimer") ? View.VISIBLE : View.GONE);
        // The label is shown only while skip has not been offered, so a later call cannot replace
        // the click listener that showSkipButton set.
        if (getBoolean("skippable") && !skipShown) {
            skipText.setVisibility(View.VISIBLE);
            // Until showSkipButton runs, taps on the label go to NoOpClickListener rather than
            // SkipClickListener.
            skipText.setOnClickListener(new NoOpClickListener(this));
        }
    }

    /**
     * Continues from the last position after the media was prepared again.
     */
    void replay() {
        // seekTo takes milliseconds, so currentPosition holds milliseconds.
        mediaPlayer.seekTo(currentPosition);
    }

    /**
     * Sets up the progress of a playback of this length: quartiles, position, skip and end
     * countdowns.
     */
    void setDurationSeconds(double durationSeconds) {
        this.durationSeconds = durationSeconds;
        // Example: 30.5 seconds gives a tracker length of 30500 ms.
        progressTracker = new ProgressTracker(this, (long) (durationSeconds * 1000));
        // Arguments are the half, quarter and three-quarter points truncated to whole seconds:
        // 30.5 s gives 15, 7 and 22.
        progressTracker.addSecondListener(new QuartileTracker(this, (int) (durationSeconds / 2),
            (int) (durationSeconds / 4), (int) (durationSeconds * 3 / 4)));
        progressTracker.addPositionListener(new PositionSetter(this));
        // The skippable and showTimer flags must be set before this call; changing them later adds
        // no countdown listeners.
        if (getBoolean("skippable")) {
            progressTracker.addSecondListener(new SkipCountdownTick(this, skipDelay));
        }
        if (getBoolean("showTimer")) {
            progressTracker.addSecondListener(new EndCountdownTick(this));
        }
    }

    /**
     * The progress reached the end of the video: no more buffering is waited for.
     */
    void onPlaybackComplete() {
        loadingIndicator.hideSpinner();
    }

    void setPosterBackground(ColorDrawable poster) {
        surfaceView.setBackground(poster);
    }

    void showSkipButton() {
        // Makes repeated calls harmless, so the listener and text are set only once.
        if (skipShown) {
            return;
        }
        skipShown = true;
        skipText.setVisibility(View.VISIBLE);
        skipText.setText("Skip \u00bb");
        skipText.setOnClickListener(new SkipClickListener(this));
    }

    void toggleControls() {
        // Only the sound button toggles, and only when sound control is enabled.
        if (getBoolean("soundControl")) {
            soundButton.setVisibility(soundButton.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    void onBufferingStart() {
        loadingIndicator.showSpinner();
    }

    void onBufferingEnd() {
        loadingIndicator.hideSpinner();
    }

    int dpToPx(int dp) {
        return DisplayUtils.dpToPx(context, dp);
    }

    void addLoadingView(View loadingView) {
        view.addView(loadingView);
    }

    void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
        applySoundState(soundEnabled);
    }

    void applySoundState(boolean soundEnabled) {
        // The volume comes from the soundEnabled field through getVolume, 1 when on and 0 when
        // muted, on both channels; nothing happens before a player exists or after an error.
        if (mediaPlayer != null && !hasError) {
            mediaPlayer.setVolume(getVolume(), getVolume());
        }
    }

    void updateSoundButton() {
        soundButton.setText(soundEnabled ? "\uD83D\uDD0A" : "\uD83D\uDD07");
        // Picks MuteClickListener while sound is on and UnmuteClickListener while off, so this
        // must run again after soundEnabled changes for the listener to swap.
        soundButton.setOnClickListener(soundEnabled ? new MuteClickListener(this) : new UnmuteClickListener(this));
    }

    public float getVolume() {
        return soundEnabled ? 1f : 0f;
    }

    public double getDuration() {
        return durationSeconds;
    }

    /**
     * Fires the tracking URLs and the measurement event of an event. start, the quartiles,
     * complete, skip and impression count once; pause, resume, mute and unmute every time.
     */
    void trackEvent(String event) {
        // Example: a second "start" is already in trackedEvents and returns here, while a second
        // "pause" skips the set and fires again; matches needs the whole name, so "paused" would
        // count once.
        if (!event.matches("pause|resume|mute|unmute") && !trackedEvents.add(event)) {
            return;
        }
        // An event with no URLs still goes on to the measurement event.
        ArrayList<String> urls = trackingEvents.get(event);
        if (urls != null) {
            for (String url : urls) {
                new UrlRequest(url).start();
            }
        }
        if (videoEvents != null) {
            OmSdkManager.getInstance().triggerVideoEvent(videoEvents, event, this);
        }
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void setSkipDelay(int seconds) {
        this.skipDelay = seconds;
    }

    /**
     * Each call appends another listener rather than replacing the earlier one; the other
     * set*Listener methods behave alike.
     */
    public void setCompleteListener(CompleteListener listener) {
        completeListeners.add(listener);
    }

    public void setSkipListener(SkipListener listener) {
        skipListeners.add(listener);
    }

    public void setFinishListener(FinishListener listener) {
        finishListeners.add(listener);
    }

    public void setInitializingListener(InitializingListener listener) {
        initializingListeners.add(listener);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Kept so that a player adopted later by setupMediaPlayer can still get the display.
        surface = holder;
        if (mediaPlayer != null && !hasError) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surface = null;
        // After stop the MediaPlayer has been released, so it is not touched in Stopped.
        if (mediaPlayer != null && state != PlayerState.Stopped) {
            mediaPlayer.setDisplay(null);
        }
    }
}
