package jalvatix;

import android.view.View;

/**
 * The close button of a native ad shown full screen.
 */
public class NativeAdCloseListener implements View.OnClickListener {
    private final BaseInterstitialActivity activity;

    public NativeAdCloseListener(BaseInterstitialActivity activity, AdManager manager) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeAd();
    }
}
