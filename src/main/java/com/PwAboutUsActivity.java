/*
 * Sets up a BaseActivity with a DevModeTrigger presenter and an AboutSectionView content view, and
 * turns off the ad check.
 */
package com;

import jalvatix.AboutSectionView;
import jalvatix.BaseActivity;
import jalvatix.BasePresenter;
import jalvatix.BaseView;
import jalvatix.DevModeTrigger;

public class PwAboutUsActivity extends BaseActivity {
    protected DevModeTrigger createTopPage() {
        return new DevModeTrigger(this);
    }

    protected AboutSectionView createBottomPage() {
        return new AboutSectionView(this);
    }

    /**
     * Returning false turns off the ad check for this screen whatever the ad settings are.
     */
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
}
