// Stand-in for the Facebook Audience Network native ad; fail makes its loads fail.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NativeAdBase {
    public static boolean fail;

    public NativeAd(Context context, String placementId) {
    }
}
