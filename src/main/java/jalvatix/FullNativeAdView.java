package jalvatix;

import android.content.Context;

/**
 * The native ad with its main image.
 */
public class FullNativeAdView extends NativeAdView {
    public FullNativeAdView(Context context) {
        super(context, true);
    }
}
