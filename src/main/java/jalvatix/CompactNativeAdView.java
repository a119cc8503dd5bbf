package jalvatix;

import android.content.Context;

/**
 * The native ad without a main image.
 */
public class CompactNativeAdView extends NativeAdView {
    public CompactNativeAdView(Context context) {
        super(context, false);
    }
}
