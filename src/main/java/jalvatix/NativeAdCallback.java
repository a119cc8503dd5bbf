package jalvatix;

import android.view.View;

/**
 * The close button of a native ad shown full screen.
 */
public class NativeAdCallback implements View.OnClickListener {
    private final BaseInterstitialActivity activity;

    public NativeAdCallback(BaseInterstitialActivity activity, AdManager manager) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeAd();
    }
}
