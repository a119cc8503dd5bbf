/*
 * Sets up a BaseActivity with an AutoCleanHandler presenter and an AutoCleanCardView content view.
 * createPresenter and createContentView pass through to the two page factories, and ads are never
 * checked on this screen.
 */
package com;

import jalvatix.AutoCleanCardView;
import jalvatix.AutoCleanHandler;
import jalvatix.BaseActivity;
import jalvatix.BasePresenter;
import jalvatix.BaseView;

public class PwAutoSaveActivity extends BaseActivity {
    protected AutoCleanHandler createTopPage() {
        return new AutoCleanHandler(this);
    }

    protected AutoCleanCardView createBottomPage() {
        return new AutoCleanCardView(this);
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
}
