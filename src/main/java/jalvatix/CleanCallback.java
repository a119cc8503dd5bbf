package jalvatix;

/**
 * Notifications for a BaseCommand: loaded, failed, shown, clicked and closed.
 */
public interface CleanCallback {
    void onAdLoaded(BaseCommand command);

    void onAdFailed(BaseCommand command, int code, String error);

    void onAdShown(BaseCommand command);

    void onAdClicked(BaseCommand command);

    void onAdClosed(BaseCommand command);
}
