// Stand-in for the DU Ad Platform native ad: loads a plain ad, or fails while fail is set.
package com.duapps.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

/**
 * load posts to the main looper and reports a fill or, while the static fail flag is set, an
 * error; the getters give fixed values only after a successful load.
 */
public class DuNativeAd {
    public static boolean fail;
    private DuAdListener listener;
    private boolean loaded;

    public DuNativeAd(Context context, int placementId, int cacheSize) {
    }

    public void setMobulaAdListener(DuAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        final boolean failing = fail;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = !failing;
                if (listener == null) return;
                if (failing) listener.onError(DuNativeAd.this, new AdError(1001, "no fill"));
                else listener.onAdLoaded(DuNativeAd.this);
            }
        });
    }

    public void registerViewForInteraction(View view) {
        registerViewForInteraction(view, null);
    }

    public void registerViewForInteraction(View view, List<View> views) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(DuNativeAd.this);
            }
        });
    }

    public String getTitle() {
        return loaded ? "DU ad" : null;
    }

    public String getShortDesc() {
        return loaded ? "A plain DU ad" : null;
    }

    public String getIconUrl() {
        return loaded ? "android.resource://android/" + android.R.drawable.sym_def_app_icon : null;
    }

    public String getImageUrl() {
        return null;
    }

    public float getRatings() {
        return loaded ? 4f : 0f;
    }

    public Integer getAdChannelType() {
        return 1;
    }

    public String getCallToAction() {
        return loaded ? "Install" : null;
    }

    public void destory() {
        listener = null;
        loaded = false;
    }
}
