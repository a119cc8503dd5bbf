/*
 * Sets up a BaseActivity with a CpuScannedPresenter presenter and a CpuScanPage content view.
 */
package com;

import jalvatix.BaseActivity;
import jalvatix.BasePresenter;
import jalvatix.BaseView;
import jalvatix.CpuScanPage;
import jalvatix.CpuScannedPresenter;

public class PwBatteryCoolActivity extends BaseActivity {

    protected CpuScannedPresenter createTopPage() {
        return new CpuScannedPresenter(this);
    }

    protected CpuScanPage createBottomPage() {
        return new CpuScanPage(this);
    }

    /**
     * Checks ads only when the app's ad module does not report ads as disabled. The setting is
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
