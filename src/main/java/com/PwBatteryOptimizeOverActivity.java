/*
 * Sets up a BaseActivity with a BatteryCompletedPage presenter and a BatteryCompletedView content
 * view.
 */
package com;

import jalvatix.BaseActivity;
import jalvatix.BasePresenter;
import jalvatix.BaseView;
import jalvatix.BatteryCompletedPage;
import jalvatix.BatteryCompletedView;

public class PwBatteryOptimizeOverActivity extends BaseActivity {

    protected BatteryCompletedPage createTopPage() {
        return new BatteryCompletedPage(this);
    }

    protected BatteryCompletedView createBottomPage() {
        return new BatteryCompletedView(this);
    }

    /**
     * Checks ads only while the app's ad module does not report ads as disabled. The setting is
     * read again on every call, so changes take effect.
     */
    @Override
    public boolean shouldCheckAds() {
        return !this.app.getAdModule().isAdDisabled();
    }

    @Override
    public BaseView createContentView() {
        return createBottomPage();
    }

    @Override
    public BasePresenter createPresenter() {
        return createTopPage();
    }
}
