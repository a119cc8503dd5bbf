/*
 * Sets up a BaseActivity with an AppInstallController presenter and an InstallCardView content
 * view, and ads are not checked.
 */
package com;

import android.content.Intent;

import jalvatix.AppInstallController;
import jalvatix.BaseActivity;
import jalvatix.BasePresenter;
import jalvatix.BaseView;
import jalvatix.InstallCardView;

public class PwInstallTipActivity extends BaseActivity {

    protected AppInstallController createTopPage() {
        return new AppInstallController(this);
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

    protected InstallCardView createBottomPage() {
        return new InstallCardView(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Passes each later intent to the presenter. The cast relies on createPresenter always
        // returning an AppInstallController.
        super.onNewIntent(intent);
        ((AppInstallController) this.presenter).forwardIntent(intent);
    }
}
