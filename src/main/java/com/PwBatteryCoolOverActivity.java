/*
 * Sets up a BaseActivity with a CpuCompletedPresenter presenter and a CpuCompletedPage content
 * view.
 */
package com;

import jalvatix.BaseActivity;
import jalvatix.BasePresenter;
import jalvatix.BaseView;
import jalvatix.CpuCompletedPage;
import jalvatix.CpuCompletedPresenter;

public class PwBatteryCoolOverActivity extends BaseActivity {

    protected CpuCompletedPresenter createTopPage() {
        return new CpuCompletedPresenter(this);
    }

    protected CpuCompletedPage createBottomPage() {
        return new CpuCompletedPage(this);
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
