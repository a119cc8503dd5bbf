/*
 * Pairs a TriggerScreenPresenter, returned as the presenter, with a RotatingIconView, returned as
 * the content view, through the BaseActivity factory overrides.
 */
package com;

import jalvatix.BaseActivity;
import jalvatix.BasePresenter;
import jalvatix.BaseView;
import jalvatix.RotatingIconView;
import jalvatix.TriggerScreenPresenter;

/**
 * Trigger screen: shows the TRIGGER ad once it is ready.
 */
public class PwRecommendActivity extends BaseActivity {

    protected TriggerScreenPresenter createTopPage() {
        return new TriggerScreenPresenter(this);
    }

    protected RotatingIconView createBottomPage() {
        return new RotatingIconView(this);
    }

    @Override
    public boolean shouldCheckAds() {
        // Returns a fixed false and never consults the ad module, unlike the RAM screens, whose
        // answer follows the module's disabled flag.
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
