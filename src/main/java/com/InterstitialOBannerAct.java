/*
 * Shows a banner ad that is already loaded as a full-screen interstitial, with a close label and a
 * recommendation title that carries a random number. Callers use start with an entrance type
 * string. Both onCreate and onNewIntent map that string to an AdSlot, take the loaded ad from the
 * slot's controller and put the ad's view into the ad container. If there is no intent, or the
 * loaded ad is not an AmBannerAd, the activity finishes through closeAd. adSlot is inherited state
 * and is reassigned on every bind.
 */
package com;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import java.util.Random;

import jalvatix.Ad;
import jalvatix.AdIds;
import jalvatix.AdLayouts;
import jalvatix.AdSlot;
import jalvatix.AmBannerAd;
import jalvatix.BaseInterstitialActivity;
import jalvatix.CloseClickListener;
import jalvatix.RootPreDrawListener;
import jalvatix.StringIds;
import jalvatix.StringLookup;

public class InterstitialOBannerAct extends BaseInterstitialActivity {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context, such as a
     * service or receiver.
     */
    public static void start(Context context, String entranceType) {
        Intent intent = new Intent(context, InterstitialOBannerAct.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("entranceType", entranceType);
        context.startActivity(intent);
    }

    /**
     * Runs both on creation and on every new intent. The close label, the root listener and the
     * container are set up only after the loaded ad is confirmed to be an AmBannerAd.
     */
    private void bindBannerAd(Intent intent) {
        if (intent == null) {
            closeAd();
            return;
        }
        // The slot is reassigned on every call, so a new intent can point the activity at the ad
        // of a different entrance type.
        this.adSlot = AdSlot.fromEntranceType(intent.getStringExtra("entranceType"));
        Ad ad = this.adSlot.getController().getLoadedAd();
        if (!(ad instanceof AmBannerAd)) {
            closeAd();
            return;
        }
        AmBannerAd bannerAmAd = (AmBannerAd) ad;
        TextView closeTextView = findViewById(AdIds.tv_close);
        closeTextView.setText(StringLookup.getString(this, StringIds.ad_close));
        closeTextView.setOnClickListener(new CloseClickListener(this));
        View rootView = findViewById(AdIds.root);
        rootView.getViewTreeObserver().addOnPreDrawListener(new RootPreDrawListener(this, rootView));
        try {
            ViewGroup container = findViewById(AdIds.layout_ad_container);
            // Emptying the container first stops an earlier ad view from staying next to the new
            // one when onNewIntent binds again.
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            View render = bannerAmAd.getAdView();
            if (render != null) {
                // A View can have only one parent, and adding one that is still attached elsewhere
                // throws IllegalStateException, so it is detached first.
                ViewParent parent = render.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(render);
                }
                container.addView(render);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called again on every new intent, so the number changes each time the ad is bound again. The
     * number is put directly in front of the localized text with no separator.
     */
    private void showRecommendTitle() {
        // A random number between 89 and 98 in front of the text
        int random = 98 - new Random().nextInt(10);
        ((TextView) findViewById(AdIds.tv_recommend_title)).setText(random + StringLookup.getString(this, StringIds.ad_user_recommend));
    }

    /**
     * finish is the only way out. bindBannerAd also calls it whenever no usable banner ad is
     * available.
     */
    @Override
    public void closeAd() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(AdLayouts.adv_banner_to_interstitial);
        setupWindow();
        showRecommendTitle();
        // Binding comes after setContentView and setupWindow because it looks up views in the
        // inflated layout.
        bindBannerAd(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showRecommendTitle();
        bindBannerAd(intent);
    }
}
