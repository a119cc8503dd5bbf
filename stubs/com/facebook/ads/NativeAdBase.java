// Stand-in for the Facebook Audience Network native ad base: loads a plain ad, or fails while NativeAd.fail is set.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public abstract class NativeAdBase {
    private NativeAdListener listener;
    private boolean loaded;

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Requests nothing, unlike Audience Network: one main-thread post later it reports a fixed ad,
     * or error 1001 if NativeAd.fail was set when this was called.
     */
    public void loadAd() {
        final boolean failing = NativeAd.fail;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = !failing;
                if (listener == null) return;
                if (failing) listener.onError(NativeAdBase.this, new AdError(1001, "No fill"));
                else listener.onAdLoaded(NativeAdBase.this);
            }
        });
    }

    public void registerViewForInteraction(View view) {
        registerViewForInteraction(view, null, null, null);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, ImageView iconView, List<View> clickables) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClicked(NativeAdBase.this);
            }
        };
        view.setOnClickListener(click);
        if (clickables != null) {
            for (View clickable : clickables) clickable.setOnClickListener(click);
        }
        if (iconView != null) iconView.setImageResource(android.R.drawable.sym_def_app_icon);
        // Reports the impression at once; Audience Network logs it only once the registered view
        // is actually seen on screen.
        if (listener != null) listener.onLoggingImpression(this);
    }

    public String getAdHeadline() {
        return loaded ? "Facebook ad" : null;
    }

    public String getAdBodyText() {
        return loaded ? "A plain Facebook ad" : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Learn more" : null;
    }

    public String getAdSocialContext() {
        return loaded ? "" : null;
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
