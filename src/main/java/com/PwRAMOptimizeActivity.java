/*
 * Pairs a RamScanFlow, returned as the presenter, with a RamScanPage, returned as the content
 * view, through the BaseActivity factory overrides.
 */
package com;

import jalvatix.BaseActivity;
import jalvatix.BasePresenter;
import jalvatix.BaseView;
import jalvatix.RamScanFlow;
import jalvatix.RamScanPage;

/**
 * The ad check runs unless the ad module reports that ads are disabled.
 */
public class PwRAMOptimizeActivity extends BaseActivity {

    protected RamScanFlow createTopPage() {
        return new RamScanFlow(this);
    }

    protected RamScanPage createBottomPage() {
        return new RamScanPage(this);
    }

    @Override
    public boolean shouldCheckAds() {
        // The answer is not cached: each call asks the app's ad module afresh, so a change to its
        // disabled flag shows on the next call.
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
