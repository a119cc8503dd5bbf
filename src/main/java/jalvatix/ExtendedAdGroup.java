/*
 * Loads the listed ads one after another until one succeeds, acting as the listener of each
 * network type and turning their callbacks into the group's Callback events. currentAd holds the
 * ad that last loaded and is what getLoadedAd returns; a failure of that ad clears it. Every event
 * is dropped while the listener is null, so setListener has to come before load for the caller to
 * hear the results.
 */
package jalvatix;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The waterfall of the banner, interstitial and rewarded networks: a failure loads the next ad in
 * the list, with this group as its listener.
 */
public class ExtendedAdGroup extends AdGroup implements SelectionListener, CleanCallback, RewardListener {
    private final List<Ad> ads;
    private Ad currentAd;
    private Callback listener;

    public ExtendedAdGroup(long timeout, List<Ad> ads) {
        super(timeout);
        this.ads = ads;
    }

    @Override
    public List<Ad> getAds() {
        // Returns a copy, so callers cannot reorder the waterfall; getAllAds hands out the live
        // list, and changes made through it do reorder it.
        return new ArrayList<>(ads);
    }

    public List<Ad> getAllAds() {
        return ads;
    }

    @Override
    public void setListener(Callback listener) {
        this.listener = listener;
    }

    @Override
    public void load() {
        loadAt(0);
    }

    private void loadAt(int index) {
        // This lookup sits outside the try, so an empty list makes load throw before any callback
        // runs.
        Ad ad = ads.get(index);
        try {
            if (ad instanceof AmBannerAd) {
                ((AmBannerAd) ad).setListener(this);
                ((AmBannerAd) ad).load();
            } else if (ad instanceof BaseCommand) {
                ((BaseCommand) ad).processResult(this);
                ((BaseCommand) ad).prepareRequest();
            } else if (ad instanceof FluctRewardedVideo) {
                // This network loads only with the activity in front.
                ((FluctRewardedVideo) ad).setListener(this);
                ((FluctRewardedVideo) ad).loadAd((Activity) AdToolsApplication.getInstance().getAttachedContext());
            } else {
                ((RewardedVideoBase) ad).setListener(this);
                ((RewardedVideoBase) ad).load();
            }
        } catch (Exception e) {
            // A setup error, such as an attached context that is not an Activity, counts as a
            // network failure with code -1 and moves on to the next ad.
            onFailed(ad, -1, e.getMessage());
        }
    }

    private void onLoaded(Ad ad) {
        currentAd = ad;
        if (listener != null) listener.onLoaded(this);
    }

    private void onFailed(Ad ad, int code, String msg) {
        if (ad == currentAd) currentAd = null;
        // The placement id is always null here; only the ad's type is reported.
        if (listener != null) listener.onNetworkFailed(null, ad.getType(), code, msg);
        // With ads A, B and C, a failure of B gives index 1, below 2, so C loads; a failure of C
        // gives 2, so onAllFailed follows. indexOf takes the first match, so an ad listed twice
        // resumes the waterfall after its first place.
        int index = ads.indexOf(ad);
        if (index < ads.size() - 1) {
            loadAt(index + 1);
        } else if (listener != null) {
            listener.onAllFailed(this);
        }
    }

    private void onClicked() {
        if (listener != null) listener.onClicked(this);
    }

    private void onClosed() {
        if (listener != null) listener.onClosed(this);
    }

    @Override
    public Ad getLoadedAd() {
        return currentAd;
    }

    @Override
    public void destroyAds() throws AdException {
        // Only banner ads and BaseCommand ads are released here; the rewarded ones are left as
        // they are.
        for (Ad ad : ads) {
            if (ad instanceof AmBannerAd) ((AmBannerAd) ad).destroy();
            else if (ad instanceof BaseCommand) ((BaseCommand) ad).run();
        }
        currentAd = null;
    }

    @Override
    public void onAdLoaded(AmBannerAd ad) {
        onLoaded(ad);
    }

    @Override
    public void onAdFailed(AmBannerAd ad, int errorCode, String message) {
        onFailed(ad, errorCode, message);
    }

    @Override
    public void onAdClicked(AmBannerAd ad) {
        onClicked();
    }

    @Override
    public void onAdLoaded(BaseCommand command) {
        onLoaded(command);
    }

    @Override
    public void onAdFailed(BaseCommand command, int code, String error) {
        onFailed(command, code, error);
    }

    @Override
    public void onAdShown(BaseCommand command) {
    }

    @Override
    public void onAdClicked(BaseCommand command) {
        onClicked();
    }

    @Override
    public void onAdClosed(BaseCommand command) {
        onClosed();
    }

    @Override
    public void onAdLoaded(RewardedVideoBase ad) {
        onLoaded(ad);
    }

    @Override
    public void onAdFailed(RewardedVideoBase ad, int code, String msg) {
        onFailed(ad, code, msg);
    }

    @Override
    public void onAdOpened(RewardedVideoBase ad) {
    }

    @Override
    public void onAdClosed(RewardedVideoBase ad) {
        onClosed();
    }

    @Override
    public void onLeftApplication(RewardedVideoBase ad) {
    }

    @Override
    public void onRewarded(RewardedVideoBase ad) {
    }

    @Override
    public void onVideoStarted(RewardedVideoBase ad) {
    }
}
