/*
 * Callbacks of a rewarded video ad, each receiving the ad concerned; a failure also carries a
 * numeric code and a message.
 */
package jalvatix;

/**
 * Events of a rewarded video.
 */
public interface RewardListener {
    void onAdLoaded(RewardedVideoBase ad);

    void onAdFailed(RewardedVideoBase ad, int code, String msg);

    void onAdOpened(RewardedVideoBase ad);

    void onAdClosed(RewardedVideoBase ad);

    void onLeftApplication(RewardedVideoBase ad);

    void onRewarded(RewardedVideoBase ad);

    void onVideoStarted(RewardedVideoBase ad);
}
