package jalvatix;

import android.text.TextUtils;

public class NativeAdUtils {
    /**
     * A native ad with a main image gets the full layout.
     */
    public static boolean useFullLayout(NativeAdBase ad) {
        try {
            return !TextUtils.isEmpty(ad.getImageUrl());
        } catch (AdException e) {
            return false;
        }
    }
}
