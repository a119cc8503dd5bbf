/*
 * Shows a full-screen charging screen, with a ChargingScreenPage presenter and a BatteryStatusPage
 * content view. setupStatusBar first applies window flags chosen by the intent's dsrf extra. It
 * then sets up the status bar through StatusBarHelper and finally hides the system bars in a way
 * that depends on the platform level.
 */
package com;

import android.os.Build;
import android.view.View;

import jalvatix.BaseActivity;
import jalvatix.BasePresenter;
import jalvatix.BaseView;
import jalvatix.BatteryStatusPage;
import jalvatix.ChargingScreenPage;
import jalvatix.StatusBarHelper;
import jalvatix.WindowFlags;

public class PwCUnlockChargingActivity extends BaseActivity {

    private void applyKeyguardFlags() {
        // A missing dsrf extra reads as 0, so the flag passed is true unless the caller supplies a
        // nonzero value.
        WindowFlags.setWindowFlags(this, getIntent().getIntExtra("dsrf", 0) == 0);
    }

    private void applyStatusBarColor() {
        StatusBarHelper.apply(this, 30);
    }

    @Override
    public void setupStatusBar() {
        applyKeyguardFlags();
        applyStatusBarColor();
        hideSystemUi();
    }

    protected void hideSystemUi() {
        // SDK 12 to 18 use visibility flag 8. SDK 11 and below are left unchanged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(8);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, sticky immersive mode keeps the status and navigation bars hidden
            // and lets them come back only briefly after a swipe.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    protected BatteryStatusPage createBatteryStatusPage() {
        return new BatteryStatusPage(this);
    }

    @Override
    public BaseView createContentView() {
        return createBatteryStatusPage();
    }

    @Override
    public BasePresenter createPresenter() {
        return createChargingScreenPage();
    }

    protected ChargingScreenPage createChargingScreenPage() {
        return new ChargingScreenPage(this);
    }
}
