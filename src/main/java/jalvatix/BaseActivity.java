/*
 * Base screen that builds a presenter and a content view and forwards lifecycle, back, result and
 * event callbacks to the presenter. Handler messages are routed through a weakly held
 * ActivityHandler, which onCreate registers with AdToolsApplication and onDestroy removes. The
 * app's current context is set on create and resume and cleared on pause. Ad setup is gated behind
 * the overlay permission: without it, a rationale dialog leads to initAfterPermission on grant or
 * onPostInit on denial; with it, the shortcut reminder job is rescheduled.
 */
package jalvatix;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.SaveApplication;

import engr.thinkstudio.battery.power.R;

import java.util.concurrent.TimeUnit;

public abstract class BaseActivity extends AppCompatActivity implements EventListener {
    private ActivityHandler handler;
    protected SaveApplication app;
    protected BasePresenter presenter;

    private void checkPermissionIfNeeded() {
        if(shouldCheckAds()) {
            checkPermissionGate();
        }

    }

    /**
     * The handler is created in onCreate, so these message helpers must not be called before that.
     */
    public void sendEmptyMessage(int what) {
        this.handler.sendEmptyMessage(what);
    }

    public void sendEmptyMessageDelayed(int what, long delayMillis) {
        // Removing first leaves at most one pending message with this what and restarts its delay.
        this.removeMessages(what);
        this.handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void startActivityWithAnim(Intent intent) {
        this.startActivity(intent);
        this.applyEnterAnim();
    }

    public void startActivityForResultWithAnim(Intent intent, int requestCode) {
        this.startActivityForResult(intent, requestCode);
        this.applyEnterAnim();
    }

    public void showTask(@Nullable RationaleListener rationale) {
        // A null rationale falls back to DialogRationale. Granting runs initAfterPermission, and
        // denying runs onPostInit.
        OverlayPermission.request(this).createRequest().setRationale(rationale == null ? new DialogRationale() : rationale).setOnGranted(new InitCallback(this)).setOnDenied(new PostInitCallback(this)).request();
    }

    protected void setupStatusBar() {
        // Runs only on API levels above KitKat (19).
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarHelper.setup(this);
        }

    }

    public void removeMessages(int what) {
        this.handler.removeMessages(what);
    }

    public void sendMessage(Message message) {
        this.handler.sendMessage(message);
    }

    protected boolean shouldCheckAds() {
        return true;
    }

    protected abstract BaseView createContentView();

    protected abstract BasePresenter createPresenter();

    public void dispatchMessage(Message message) {
        this.presenter.handleMessage(message);
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is set after super.finish so that it applies to this closing screen.
        this.applyExitAnim();
    }

    public void checkPermissionGate() {
        if(!OverlayPermission.canDrawOverlays(this)) {
            this.showTask(new ExitConfirmDialog());
        } else {
            this.scheduleShortcutReminder();
        }

    }

    protected void initAfterPermission() {
        AdManager.getInstance().init(this.app, this.app.getAdModule());
    }

    protected void onPostInit() {
    }

    @Override
    public void onEvent(EventSource source, EventArgs args, Object data) {
        this.presenter.handleEvent(source, args, data);
    }

    public void cleanupSession() {
        try {
            // Errors from setDevMode are printed and ignored, so the referrer is still cleared.
            this.app.setDevMode(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ReferrerHolder.getInstance().clear();
    }

    public void scheduleShortcutReminder() {
        AdGroup group = AdSlot.FUNCTION_SHORTCUT.getController().getAdGroup();
        if(group != null && group.isEnabled()) {
            // The delay is given in hours; for example, 3 hours becomes 10,800,000 ms.
            ShortcutAdTask.refreshShortcutJob(TimeUnit.HOURS.toMillis(group.getDelayHours()));
        }

    }

    protected final void applyEnterAnim() {
        // Enter and exit use the same animation pair.
        super.overridePendingTransition(R.anim.m, R.anim.n);
    }

    protected final void applyExitAnim() {
        super.overridePendingTransition(R.anim.m, R.anim.n);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.presenter.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.app = SaveApplication.getInstance();
        // A tapped clean notification is gone with no delete intent: it frees the next as a removed one does,
        // once, when the screen is first created and not on a recreation.
        if (savedInstanceState == null && getIntent().getBooleanExtra(CleanNotificationReceiver.ACTION_DELETE, false)) {
            sendBroadcast(new Intent(CleanNotificationReceiver.ACTION_DELETE));
        }
        this.setupStatusBar();
        // The permission gate runs before the presenter and the handler are created.
        this.checkPermissionIfNeeded();
        this.presenter = this.createPresenter();
        BaseView contentView = this.createContentView();
        this.setContentView(contentView);
        // The view gets the presenter before attachView, so both links exist when
        // presenter.onCreate and view.init run last.
        contentView.setPresenter(this.presenter);
        this.presenter.attachView(contentView);
        this.handler = new ActivityHandler(this);
        AdToolsApplication.getInstance().addListener(this.handler);
        AdToolsApplication.getInstance().attachContext(this);
        this.presenter.onCreate();
        contentView.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler may be null if onCreate did not get that far.
        if(this.handler != null) {
            AdToolsApplication.getInstance().removeListener(this.handler);
        }

        this.presenter.onDestroy();
        this.presenter.detachView();
    }

    @Override
    public void onPause() {
        // The app context is cleared before super.onPause, and onResume sets it again before
        // super.onResume.
        AdToolsApplication.getInstance().attachContext(null);
        super.onPause();
        this.presenter.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Requires exactly two results, both granted, before the overlay rationale dialog is
        // shown.
        if(grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

            this.showTask(new ExitConfirmDialog());
        }

    }

    @Override
    public void onResume() {
        AdToolsApplication.getInstance().attachContext(this);
        super.onResume();
        this.presenter.onResume();
    }
}
