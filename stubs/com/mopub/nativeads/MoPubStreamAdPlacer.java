// Stand-in for the MoPub ad placer: binds a native ad's view for impressions and clicks.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;

public class MoPubStreamAdPlacer {
    public MoPubStreamAdPlacer(Context context) {
    }

    public void bindAdView(final NativeAd ad, View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ad.listener != null) ad.listener.onClick(v);
            }
        });
        if (ad.listener != null) ad.listener.onImpression(view);
    }
}
