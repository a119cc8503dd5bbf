/*
 * Pairs a RamOverFlow, returned as the presenter, with a RamOverPage, returned as the content
 * view, through the BaseActivity factory overrides.
 */
package com;

import jalvatix.BaseActivity;
import jalvatix.BasePresenter;
import jalvatix.BaseView;
import jalvatix.RamOverFlow;
import jalvatix.RamOverPage;

/**
 * The ad check runs unless the ad module reports that ads are disabled.
 */
public class PwRAMOptimizeOverActivity extends BaseActivity {

    protected RamOverFlow createTopPage() {
        return new RamOverFlow(this);
    }

    protected RamOverPage createBottomPage() {
        return new RamOverPage(this);
    }

    @Override
    public boolean shouldCheckAds() {
        // Nothing is cached here: every call reads the ad module's disabled flag again and returns
        // the opposite of it.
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
