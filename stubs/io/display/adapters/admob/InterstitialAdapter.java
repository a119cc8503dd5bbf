// Stands in for io.display.adapters.admob.InterstitialAdapter, the AdMob mediation adapter of the display SDK: it records the ad requests made on it.
package io.display.adapters.admob;

import java.util.ArrayList;
import java.util.List;

import jalvatix.AdPlacement;

public class InterstitialAdapter {
    public Listener mListener;
    public AdPlacement mAd;
    public String id;
    public final List<String> requestedIds = new ArrayList<String>();

    public void requestAd(String id) {
        requestedIds.add(id);
    }

    /**
     * The AdMob interstitial listener the adapter reports to.
     */
    public interface Listener {
        void onAdOpened();

        void onAdClosed();

        void onAdClicked();

        void onAdFailedToLoad(int errorCode);
    }
}
