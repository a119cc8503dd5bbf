/*
 * Pairs an AppUninstallController, returned as the presenter, with an AppUninstallCard, returned
 * as the content view. Intents that reach the running activity go to the base activity first and
 * then to the controller.
 */
package com;

import android.content.Intent;

import jalvatix.AppUninstallCard;
import jalvatix.AppUninstallController;
import jalvatix.BaseActivity;
import jalvatix.BasePresenter;
import jalvatix.BaseView;

/**
 * Uninstall tip screen that shows no ads. New intents are passed on to its controller.
 */
public class PwUninstallTipActivity extends BaseActivity {

    protected AppUninstallController createTopPage() {
        return new AppUninstallController(this);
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

    protected AppUninstallCard createBottomPage() {
        return new AppUninstallCard(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The base activity handles the intent first. The cast below expects the presenter to be
        // an AppUninstallController, which is the type createPresenter returns.
        super.onNewIntent(intent);
        ((AppUninstallController) this.presenter).forwardIntent(intent);
    }
}
