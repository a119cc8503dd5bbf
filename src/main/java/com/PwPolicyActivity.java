/*
 * Pairs a WebPageFlow, returned as the presenter, with a WebPageView, returned as the content
 * view, through the BaseActivity factory overrides.
 */
package com;

import jalvatix.BaseActivity;
import jalvatix.BasePresenter;
import jalvatix.BaseView;
import jalvatix.WebPageFlow;
import jalvatix.WebPageView;

/**
 * Privacy policy page that shows no ads.
 */
public class PwPolicyActivity extends BaseActivity {

    protected WebPageFlow createTopPage() {
        return new WebPageFlow(this);
    }

    protected WebPageView createBottomPage() {
        return new WebPageView(this);
    }

    @Override
    public boolean shouldCheckAds() {
        // Returns false whatever the ad module's setting is, unlike the RAM screens, which ask the
        // ad module.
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
