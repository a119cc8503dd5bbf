/*
 * Sets up a BaseActivity with a BatteryScannedPage presenter and a BatteryScanView content view.
 */
package com;

import jalvatix.BaseActivity;
import jalvatix.BasePresenter;
import jalvatix.BaseView;
import jalvatix.BatteryScanView;
import jalvatix.BatteryScannedPage;

public class PwBatteryOptimizeActivity extends BaseActivity {

    protected BatteryScannedPage createTopPage() {
        return new BatteryScannedPage(this);
    }

    protected BatteryScanView createBottomPage() {
        return new BatteryScanView(this);
    }

    /**
     * Checks ads only while the app's ad module does not report ads as disabled. The setting is
     * read again on every call.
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
