/*
 * Wraps an AdMob banner view: load builds a fresh AdView for the unit id and requests an ad, and
 * the AdMob callbacks update status and pass on to the listener when one is set.
 */
package jalvatix;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * AdMob banner. Its listener hears when it loaded, failed or was clicked.
 */
public class AmBannerAd extends Ad {
    private final String placementId;
    private SelectionListener listener;
    private AdView adView;

    public AmBannerAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getType() {
        return "am";
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void load() throws AdException {
        // Refuses before touching the current view, so a blocked load keeps any existing banner.
        if (AdPolicy.isLoadBlocked()) {
            throw new AdException("-1", "unknown", "unknown");
        }
        status = 9001;
        // The previous view is destroyed first, so a reload never leaves two live views; getAdView
        // is null before the first load and after destroy.
        destroy();
        adView = new AdView(AdToolsApplication.getInstance());
        adView.setAdUnitId(placementId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                status = 9004;
                if (listener != null) listener.onAdLoaded(AmBannerAd.this);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                status = 9003;
                if (listener != null) listener.onAdFailed(AmBannerAd.this, errorCode, "");
            }

            @Override
            public void onAdClicked() {
                if (listener != null) listener.onAdClicked(AmBannerAd.this);
            }
        });
        // The request is asynchronous; load returns before any callback above runs.
        adView.loadAd(new AdRequest.Builder().build());
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
