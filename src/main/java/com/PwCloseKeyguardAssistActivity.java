/*
 * Opens a full-screen window that asks the system to dismiss the keyguard, ignores all touches and
 * finishes itself after a short delay. onCreate schedules an hb message 500 ms ahead. onPause and
 * onUserLeaveHint each post another one 100 ms ahead, and dispatchMessage finishes the activity on
 * the first hb that arrives.
 */
package com;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.WindowManager;

import engr.thinkstudio.battery.power.R;

import jalvatix.BaseActivity;
import jalvatix.BasePresenter;
import jalvatix.BaseView;
import jalvatix.FrameBasePresenter;
import jalvatix.FrameBaseView;

public class PwCloseKeyguardAssistActivity extends BaseActivity {
    @Override
    public void dispatchMessage(Message message) {
        // The isFinishing check and removeMessages together ensure that only the first of the
        // queued hb messages calls finish. Any later ones are dropped.
        if (message.what == R.id.hb && !isFinishing()) {
            removeMessages(R.id.hb);
            finish();
        }
    }

    @Override
    public boolean shouldCheckAds() {
        return false;
    }

    @Override
    public BaseView createContentView() {
        return new FrameBaseView(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Returning false without calling super stops touches from reaching any view in this
        // window.
        return false;
    }

    @Override
    public BasePresenter createPresenter() {
        return new FrameBasePresenter(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        sendEmptyMessageDelayed(R.id.hb, 500L);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        sendEmptyMessageDelayed(R.id.hb, 100L);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        sendEmptyMessageDelayed(R.id.hb, 100L);
    }
}
