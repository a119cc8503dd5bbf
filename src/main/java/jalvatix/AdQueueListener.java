package jalvatix;

/**
 * Result of an AdQueue: the first ad that started, or a failure when none did.
 */
public interface AdQueueListener {
    void onFailed();

    void setAd(AdPlacement ad);
}
