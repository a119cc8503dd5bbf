// Stand-in for a loaded MoPub native ad: draws its plain parts under the view binder's ids.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NativeAd {
    private final MoPubAdRenderer renderer;
    MoPubNativeEventListener listener;

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }

    NativeAd(MoPubAdRenderer renderer) {
        this.renderer = renderer;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores parent and any layout, which MoPub's static renderer inflates from the binder; this
     * builds its own views and throws ClassCastException for any other renderer.
     */
    public View createAdView(Context context, ViewGroup parent) {
        ViewBinder binder = ((MoPubStaticNativeAdRenderer) renderer).binder;
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        ImageView icon = new ImageView(context);
        icon.setId(binder.iconImageId);
        icon.setImageResource(android.R.drawable.sym_def_app_icon);
        view.addView(icon);
        view.addView(text(context, binder.titleId, "MoPub ad"));
        view.addView(text(context, binder.textId, "A plain MoPub ad"));
        view.addView(text(context, binder.callToActionId, "Open"));
        return view;
    }

    private static TextView text(Context context, int id, String text) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(text);
        return view;
    }

    public void destroy() {
        listener = null;
    }
}
