package jalvatix;

/**
 * Called when the activity showing a video ad resumes.
 */
public abstract class VideoResumeCallback {
    public abstract void onResume();
}
