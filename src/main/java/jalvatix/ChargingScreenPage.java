/*
 * Presenter for the charging screen, whose view is a BatteryStatusPage. It sets a blurred
 * wallpaper or a dim fallback as background and preloads the charging ad. While resumed,
 * self-reposting R.id.h2 and R.id.h3 messages run storage and memory scans every 5 and 10 seconds,
 * and their results reach the view as events 1 to 3. When the ad is ready, the view gets event 6,
 * the screen is woken if off, and R.id.gi is scheduled to tear the ad down and load a new one.
 * Destroying the screen may launch a keyguard helper activity.
 */
package jalvatix;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.os.PowerManager;

import com.PwCloseKeyguardAssistActivity;

import engr.thinkstudio.battery.power.R;

public class ChargingScreenPage extends BasePresenter {

    public ChargingScreenPage(BaseActivity activity) {
        super(activity);
    }
    @Override
    public void onCreate() {
        applyWallpaperBackground();
        this.app.getAdManager().loadAd(AdSlot.CHARGING_SCREEN);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void handleMessage(Message msg) {

        switch(msg.what) {
            case R.id.gn:
                // R.id.hk is set on every R.id.gn message below, even when the key belongs to
                // another slot.
                if (AdSlot.CHARGING_SCREEN.getKey().equals(msg.obj)) {

                    ((BatteryStatusPage)this.view).onIntEvent(6, null);

                    PowerManager powerManager = (PowerManager) this.app.getSystemService(Context.POWER_SERVICE);

                    // Briefly turn the screen on if it is off
                    if (powerManager != null && !powerManager.isScreenOn()) {
                        try {
                            @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "app:bright");
                            wakeLock.acquire(10000);
                            wakeLock.release();
                        }
                        catch (Exception e) {
                            // A wake lock failure is only logged; the delay scheduling below still
                            // runs.
                            e.printStackTrace();
                        }
                    }

                    // The delay comes from the ad group's hours setting. With no group for this
                    // key, no R.id.gi is scheduled, so the ad stays until onDestroy.
                    AdGroup group = AdRepository.getInstance().findGroup(AdSlot.CHARGING_SCREEN.getKey());

                    if (group != null) {
                        float hours = group.getHours();
                        // A zero setting becomes 0.05 hours, which is 180000 ms or three minutes;
                        // 0.5 hours would give 1800000 ms.
                        if (hours == 0f) {
                            hours = 0.05f;
                        }

                        // hours to milliseconds
                        getActivity().sendEmptyMessageDelayed(R.id.gi, (long) (hours * 3600000f));
                    }
                }
                msg.arg1 = R.id.hk;
                break;
            case R.id.gi:
                {
                    msg.arg1 = R.id.hk;
                    finishChargingScreen();
                    this.app.getAdManager().loadAd(AdSlot.CHARGING_SCREEN);
                }
                break;
            case R.id.h2:
                // Each handler re-posts itself before scanning, so the scans repeat until onPause
                // removes these messages.
                getActivity().sendEmptyMessageDelayed(R.id.h2, 5000L);
                app.getDataModule().startStorageScan(getActivity());
                break;
            case R.id.h3:
                getActivity().sendEmptyMessageDelayed(R.id.h3, 10000L);
                app.getDataModule().startMemoryScan(getActivity());
                break;
        }
    }

    @Override
    public void handleEvent(EventSource source, EventArgs args, Object data) {
        if (source instanceof StorageModel && source.getStatus() == 0) {
            StorageInfo storageInfo = app.getDataModule().getDeviceStatus().getStorageInfo();
            ((BatteryStatusPage) this.view).onIntEvent(1, storageInfo);
        }
        else if (source instanceof MemoryModel && source.getStatus() == 0) {
            // A memory result also sends the battery monitor's current battery info to the view,
            // as event 3.
            MemoryInfo memoryInfo = app.getDataModule().getDeviceStatus().getMemoryInfo();
            ((BatteryStatusPage) this.view).onIntEvent(2, memoryInfo);
            ((BatteryStatusPage) this.view).onIntEvent(3, app.getBatteryModule().getBatteryMonitor().getBatteryInfo());
        }
    }

    @Override
    public void onResume() {
        ((BatteryStatusPage)this.view).startScanView();
        // These two messages start the repeating scan loops handled in handleMessage.
        getActivity().sendEmptyMessage(R.id.h2);
        getActivity().sendEmptyMessage(R.id.h3);
    }

    @Override
    public void onPause() {
        ((BatteryStatusPage)this.view).stopScanView();
        getActivity().removeMessages(R.id.h2);
        getActivity().removeMessages(R.id.h3);
    }

    @Override
    public void onDestroy() {
        if (view != null) {
            ((BatteryStatusPage) view).pauseScanView();
        }
        launchKeyguardAssist();
        finishChargingScreen();
    }

    @Override
    public void onBackPressed() {

    }

    private void launchKeyguardAssist() {
        // Starts true, so the helper activity is still launched if the keyguard check throws;
        // otherwise it is launched only when the keyguard is secure.
        boolean result = true;
        try {
            KeyguardManager km = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);
            result = km.isKeyguardSecure();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        if (result) {
            Intent intent = new Intent(getActivity(), PwCloseKeyguardAssistActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        }
    }

    private void applyWallpaperBackground() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getActivity());

        @SuppressLint("MissingPermission") Drawable wallpaperDrawable = null;

        try {
            wallpaperDrawable = wallpaperManager.getDrawable();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // With a wallpaper, the view gets event 4 with a blurred copy; otherwise it gets event 5
        // with black at alpha 112 of 255, about 44 percent opaque.
        if (wallpaperDrawable != null) { {
            Bitmap wallpaper = ((BitmapDrawable) wallpaperDrawable).getBitmap();
            Bitmap blurred = ImageBlurUtil.blurBitmap(getActivity(), wallpaper);
            ((BatteryStatusPage)this.view).onIntEvent(4, new BitmapDrawable(getActivity().getResources(), blurred));
        }
        }
        else {
            ((BatteryStatusPage)this.view).onIntEvent(5, Color.argb(112, 0, 0, 0));
        }
    }

    private void finishChargingScreen() {
        // Both null checks let this run from onDestroy and from the R.id.gi timeout alike,
        // destroying the ad and clearing the view's content.
        if (app != null) {
            app.getAdManager().destroyAd(AdSlot.CHARGING_SCREEN);
        }
        if (view != null) {
            ((BatteryStatusPage) view).clearContent();
        }
    }
}
