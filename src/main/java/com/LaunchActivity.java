/*
 * Sets up a BaseActivity with a SplashFlow presenter and a SplashPage content view, turns off the
 * ad check, and ignores the back key.
 */
package com;

import jalvatix.BaseActivity;
import jalvatix.BasePresenter;
import jalvatix.BaseView;
import jalvatix.SplashFlow;
import jalvatix.SplashPage;

public class LaunchActivity extends BaseActivity {

    protected SplashFlow createTopPage() {
        return new SplashFlow(this);
    }

    protected SplashPage createBottomPage() {
        return new SplashPage(this);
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

    /**
     * The body is empty and does not call super, so pressing back does not leave this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
