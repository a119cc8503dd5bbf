package com;

import jalvatix.BaseActivity;
import jalvatix.BasePresenter;
import jalvatix.BaseView;
import jalvatix.SettingsFlow;
import jalvatix.SettingsPage;

/**
 * Settings screen that shows no ads. The overlay permission that its swipe toggle asks for is
 * granted here, and only then is the toggle flipped.
 */
public class PwSettingItemActivity extends BaseActivity {

    protected SettingsFlow createTopPage() {
        return new SettingsFlow(this);
    }

    protected SettingsPage createBottomPage() {
        return new SettingsPage(this);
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

    @Override
    public void initAfterPermission() {
        super.initAfterPermission();
        ((SettingsFlow) this.presenter).toggleSwipe();
    }
}
