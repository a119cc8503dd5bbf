// Stand-in for the Google Mobile Ads banner view: shows a plain ad (icon and title) once loaded, or fails while fail is set.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdView extends LinearLayout {
    public static boolean fail;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The id is dropped here, while Google Mobile Ads keeps it and requires it before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Requests nothing: a later main-thread post adds a fixed icon and title, or reports code 3
     * when fail was set at call time.
     */
    public void loadAd(AdRequest request) {
        final boolean failing = fail;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (failing) {
                    listener.onAdFailedToLoad(3);
                    return;
                }
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(android.R.drawable.sym_def_app_icon);
                addView(icon);
                TextView title = new TextView(getContext());
                title.setText("AdMob ad");
                addView(title);
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onAdClicked();
                    }
                });
                listener.onAdLoaded();
            }
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
