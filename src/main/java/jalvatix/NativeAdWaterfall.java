/*
 * Loads a list of native ads one at a time, moving to the next whenever one fails, and reports the
 * group's outcome to a Callback. Before loading each ad, the waterfall registers itself as that
 * ad's NativeAdEventListener. The ad's success or failure events therefore drive the next step.
 */
package jalvatix;

import java.util.ArrayList;
import java.util.List;

public class NativeAdWaterfall extends AdGroup implements NativeAdEventListener {
    private List<NativeAdBase> ads;
    private NativeAdBase currentAd = null;
    private Callback listener;
    public NativeAdWaterfall(long timeout) {
        super(timeout);
    }
    @Override
    public List<NativeAdBase> getAds() {
        // Returns a copy, so callers cannot change the list the waterfall walks. setAds must
        // supply a non-empty list before load, which always starts at index 0.
        return new ArrayList<>(ads);
    }
    public void setAds(List<NativeAdBase> ads) {
        this.ads = ads;
    }

    @Override
    public void setListener(Callback listener) {
        this.listener = listener;
    }

    @Override
    public void load() {
        NativeAdBase first = ads.get(0);
        first.setListener(this);
        try {
            first.load();
        } catch (AdException e) {
            onAdFailed(first, -1, e.getMessage());
        }
    }

    @Override
    public Ad getLoadedAd() {
        return currentAd;
    }

    @Override
    public void onAdLoaded(NativeAdBase currentAd) {
        // The loaded ad is kept for getLoadedAd until destroyAds clears it.
        this.currentAd = currentAd;
        if (listener != null) {
            listener.onLoaded(this);
        }
    }

    @Override
    public void onAdFailed(NativeAdBase ad, int errCode,String msg) {
        if (listener != null) listener.onNetworkFailed(ad.getPlacementId(), ad.getType(), errCode,msg);
        // The failed ad's position picks the successor; only the last ad's failure reaches
        // listener.onAllFailed.
        int index = ads.indexOf(ad);
        // fall through to the next ad in the list, or report that all of them failed
        if (index < ads.size() - 1) {
            // Example: with three ads, a failure at index 1 loads index 2, and a failure at index
            // 2 ends in onAllFailed. An ad missing from the list gives index -1, which restarts at
            // index 0.
            try {
                ads.get(index + 1).setListener(this);
                ads.get(index + 1).load();
            } catch (AdException e) {
                // A synchronous load failure recurses into onAdFailed for that ad, so the walk
                // continues down the list.
                onAdFailed(ads.get(index + 1), -1, e.getMessage());
            }
        } else if (listener != null) listener.onAllFailed(this);
    }

    @Override
    public void onAdClicked(NativeAdBase ad) {
        if (listener != null) listener.onClicked(this);
    }

    @Override
    public void onAdImpression(NativeAdBase ad) {

    }

    @Override
    public void destroyAds() throws AdException {
        if (ads == null) return;
        // If one ad's destroy throws, the loop stops there, the exception propagates, and
        // currentAd stays set.
        for (NativeAdBase ad : ads) {
            ad.destroy();
        }
        currentAd = null;
    }
}
