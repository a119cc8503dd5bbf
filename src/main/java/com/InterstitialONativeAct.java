/*
 * Shows a native ad that is already loaded as a full-screen interstitial. start passes an entrance
 * type string. On creation and on every new intent, bindNativeAd maps that string to an AdSlot and
 * takes the ad group and loaded ad from the slot's controller. It then builds a full or compact
 * native view for the ad and places it in the native container. The activity finishes through
 * closeAd if the intent is missing, if the loaded ad is not a NativeAdBase, or if binding throws
 * an AdException.
 */
package com;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;

import jalvatix.Ad;
import jalvatix.AdException;
import jalvatix.AdGroup;
import jalvatix.AdIds;
import jalvatix.AdLayouts;
import jalvatix.AdManager;
import jalvatix.AdSlot;
import jalvatix.BaseInterstitialActivity;
import jalvatix.CompactNativeAdView;
import jalvatix.FullNativeAdView;
import jalvatix.NativeAdBase;
import jalvatix.NativeAdCloseListener;
import jalvatix.NativeAdKeyListener;
import jalvatix.NativeAdUtils;
import jalvatix.NativeAdView;

public class InterstitialONativeAct extends BaseInterstitialActivity {

    public static void start(Context context, String entranceType) {
        Intent intent = new Intent(context, InterstitialONativeAct.class);
        // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("entranceType", entranceType);
        context.startActivity(intent);
    }

    /**
     * A new ad view is built on every call, so binding again always replaces the view and never
     * reuses the old one.
     */
    private void bindNativeAd(Intent intent) {
        NativeAdView adView;
        if (intent == null) {
            closeAd();
            return;
        }
        this.adSlot = AdSlot.fromEntranceType(intent.getStringExtra("entranceType"));
        AdGroup adGroup = this.adSlot.getController().getAdGroup();
        Ad ad = this.adSlot.getController().getLoadedAd();
        if (!(ad instanceof NativeAdBase)) {
            closeAd();
            return;
        }
        NativeAdBase nativeAdBase = (NativeAdBase) ad;
        // NativeAdUtils decides for each ad whether the full or the compact layout is used. Both
        // are NativeAdView, so the rest of the method treats them the same way.
        if (NativeAdUtils.useFullLayout(nativeAdBase)) {
            adView = new FullNativeAdView(this);
        } else {
            adView = new CompactNativeAdView(this);
        }
        try {
            // A binding failure closes the activity instead of leaving an empty screen open.
            adView.bindAd(adGroup, nativeAdBase);
        } catch (AdException e) {
            e.printStackTrace();
            closeAd();
            return;
        }
        AdManager adManager = AdManager.getInstance();
        // Besides this activity, the close listener also gets the AdManager singleton.
        adView.setCloseListener(new NativeAdCloseListener(this, adManager));
        adView.setOnKeyListener(new NativeAdKeyListener(this));
        try {
            ViewGroup container = findViewById(AdIds.ad_native_container);
            // Clearing the container keeps a previous ad from staying behind when onNewIntent
            // binds again.
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            // The view was just created, so this detach only guards against adding a view that is
            // already attached, which would throw IllegalStateException.
            ViewParent parent = adView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adView);
            }
            container.addView(adView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void closeAd() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(AdLayouts.adv_native_to_interstitial);
        setupWindow();
        bindNativeAd(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        bindNativeAd(intent);
    }
}
