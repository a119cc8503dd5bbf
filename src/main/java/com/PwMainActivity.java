/*
 * The main screen: it pairs an AdSplashController presenter with a HomePage view and hooks ad
 * requests into the setup steps of BaseActivity. onCreate initializes the ChannelManager singleton
 * with this activity. checkPermissionGate shows an ExitConfirmDialog when the app cannot draw
 * overlays, and otherwise schedules the shortcut reminder. initAfterPermission requests an ad and
 * onPostInit refreshes it, each after the base behaviour has run.
 */
package com;

import android.os.Bundle;

import jalvatix.AdSplashController;
import jalvatix.BaseActivity;
import jalvatix.BasePresenter;
import jalvatix.BaseView;
import jalvatix.ChannelManager;
import jalvatix.ExitConfirmDialog;
import jalvatix.HomePage;
import jalvatix.OverlayPermission;

public class PwMainActivity extends BaseActivity {
    protected AdSplashController createTopPage() {
        return new AdSplashController(this);
    }

    @Override
    public boolean shouldCheckAds() {
        return false;
    }

    @Override
    public BaseView createContentView() {
        return createBottomPage();
    }

    @Override
    public BasePresenter createPresenter() {
        return createTopPage();
    }

    protected HomePage createBottomPage() {
        return new HomePage(this);
    }

    @Override
    public void checkPermissionGate() {
        if (!OverlayPermission.canDrawOverlays(this)) {
            showTask(new ExitConfirmDialog());
        } else {
            scheduleShortcutReminder();
        }
    }

    @Override
    public void initAfterPermission() {
        super.initAfterPermission();
        ((AdSplashController) this.presenter).requestAd();
    }

    @Override
    public void onPostInit() {
        super.onPostInit();
        ((AdSplashController) this.presenter).refreshAd();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, so the base setup is done before the channel is initialized.
        ChannelManager.getInstance().init(this);
    }
}
