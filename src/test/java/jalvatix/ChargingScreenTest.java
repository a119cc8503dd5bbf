/*
 * Robolectric tests that drive the charging screen through system broadcasts and check what it
 * shows, how it closes and when it stops starting. setUp fakes memory, storage and a charging
 * battery at 57%, and runs the receivers before any test body. plugIn sends the power-connected
 * broadcast, checks the activity it starts and builds that activity. await pumps the main looper
 * in fake-time steps until a condition holds. The last test reads per-app traffic from the
 * UidTrafficStats shadow, whose map the test fills between the screen-off and screen-on
 * broadcasts.
 */
package jalvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.TrafficStats;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.PwCUnlockChargingActivity;
import com.PwCloseKeyguardAssistActivity;
import com.PwSettingItemActivity;
import com.SaveApplication;

import engr.thinkstudio.battery.power.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The charging screen that the power broadcasts start, and the screen-off traffic report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChargingScreenTest.UidTrafficStats.class)
public class ChargingScreenTest {

    /**
     * Robolectric counts no traffic per app: here the test sets it.
     */
    @Implements(TrafficStats.class)
    public static class UidTrafficStats {
        /**
         * Received bytes per uid; the test sets them before each screen broadcast, and a uid that
         * was never set reads as 0.
         */
        static final Map<Integer, Long> bytes = new HashMap<>();

        @Implementation
        protected static long getUidRxBytes(int uid) {
            // For example, after put(10123, 1000L) a call for uid 10123 returns 1000, and a call
            // for any other uid returns 0.
            return bytes.getOrDefault(uid, 0L);
        }

        @Implementation
        protected static long getUidTxBytes(int uid) {
            // Sent bytes are always 0, so any change in traffic comes from received bytes alone.
            return 0L;
        }
    }

    private Application app;

    @Before
    public void setUp() {
        this.app = RuntimeEnvironment.getApplication();
        // 4096 MiB total and 1024 MiB available leaves 3072 MiB in use, which is 75%: the figure
        // the first test waits for.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4096L << 20;
        memory.availMem = 1024L << 20;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // 100 blocks with 40 free and 40 available leaves 60 of 100 in use, which is the 60% the
        // first test waits for.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 40, 40);
        // Battery level 57 of 100 while charging; the first test expects the ring to show progress
        // 57.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        // Runs the queued receivers now, so the battery state is in place before any test starts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Each round advances fake time by 100 ms and sleeps 10 ms of real time so work on other
     * threads can finish, for at most 300 rounds; the final assert makes a timeout fail the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Fails with a NullPointerException if no activity was started.
     */
    private PwCUnlockChargingActivity plugIn() {
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PwCUnlockChargingActivity.class.getName(), started.getComponent().getClassName());
        // The default of -1 makes a missing "dsrf" extra fail the check, as well as a wrong value.
        assertEquals(0, started.getIntExtra("dsrf", -1));
        return Robolectric.buildActivity(PwCUnlockChargingActivity.class, started).setup().get();
    }

    private static String text(PwCUnlockChargingActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void powerConnectedShowsTheChargingScreenThatASwipeCloses() throws Exception {
        PwCUnlockChargingActivity screen = plugIn();
        // The two percentages may arrive after setup, so the test polls for them instead of
        // reading them at once.
        await(() -> text(screen, R.id.g_).equals("75%") && text(screen, R.id.lg).equals("60%"));
        ViewGroup frame = screen.findViewById(R.id.k5);
        DonutProgressView ring = (DonutProgressView) ((ViewGroup) screen.findViewById(R.id.be)).getChildAt(0);
        assertEquals(57, ring.getProgress());

        SwipeRevealLayout panel = (SwipeRevealLayout) frame.getChildAt(0);
        long time = SystemClock.uptimeMillis();
        int width = panel.getWidth();
        // The small move to x 20 comes before the long one, so the gesture starts as a drag before
        // the finger goes to two thirds of the width (for example x 320 when the width is 480).
        panel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 100, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 20, 100, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, width * 2 / 3, 100, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, width * 2 / 3, 100, 0));
        // The frames that draw the screen move the panel on until it is open.
        Canvas canvas = new Canvas(Bitmap.createBitmap(width, frame.getHeight(), Bitmap.Config.ARGB_8888));
        // Each round draws the window, which advances the panel's scroll; the test passes once the
        // screen finishes.
        await(() -> {
            screen.getWindow().getDecorView().draw(canvas);
            return screen.isFinishing();
        });
    }

    @Test
    public void turningTheFeatureOffInItsMenuStopsTheNextStart() throws Exception {
        PwCUnlockChargingActivity screen = plugIn();
        // The menu button opens a popup. Its ga item opens a dialog, and here the dialog's
        // negative button switches the feature off and finishes the screen.
        screen.findViewById(R.id.mb).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ga).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());

        // With the feature off, the next power-connected broadcast must start no activity.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withTheChargingGroupOffTheSettingsSwitchDecides() {
        // With the charging ad group off, the settings page shows its own switch (jw), and that
        // switch decides whether the screen starts.
        AdSlot.FUNCTION_CHARGING.getController().getAdGroup().enabled = false;
        PwSettingItemActivity page = Robolectric.buildActivity(PwSettingItemActivity.class,
                new Intent().putExtra("setting_type", 2)).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.jw).getVisibility());
        // The first plug-in still starts the screen, because the switch has not been touched yet.
        plugIn();
        // Clicking ef turns the setting off, so the next plug-in starts nothing.
        page.findViewById(R.id.ef).performClick();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void closingOverASecureKeyguardStartsTheAssistThatFinishesItself() {
        // Only a secure keyguard makes closing the screen start the assist activity.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        // Destroying the screen right after setup is the close that starts the assist.
        Robolectric.buildActivity(PwCUnlockChargingActivity.class, new Intent()).setup().destroy();
        Intent assist = shadowOf(app).getNextStartedActivity();
        assertEquals(PwCloseKeyguardAssistActivity.class.getName(), assist.getComponent().getClassName());
        PwCloseKeyguardAssistActivity activity = Robolectric.buildActivity(PwCloseKeyguardAssistActivity.class, assist).setup().get();
        // After 400 ms the assist is still open; by 500 ms it has finished itself.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenOffThenOnReportsTheAppThatUsedTraffic() {
        // Installs a package with uid 10123, the uid whose bytes the shadow reports.
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.example.streamer";
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = pkg.packageName;
        pkg.applicationInfo.uid = 10123;
        shadowOf(app.getPackageManager()).installPackage(pkg);
        List<Object> reported = new ArrayList<>();
        // Collects the obj of each clean-notification message with arg2 4, the traffic report.
        SaveApplication.getInstance().addListener(new BaseHandler() {
            @Override
            public void handleMessage(Message message) {
                if (message.what == AdMessages.msg_ad_clean_notification_show && message.arg2 == 4) {
                    reported.add(message.obj);
                }
            }
        });
        // Baseline taken at screen off: 1000 bytes.
        UidTrafficStats.bytes.put(10123, 1000L);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        // At screen on the count is 5,000,000, which is 4,999,000 bytes more; the package must be
        // reported exactly once.
        UidTrafficStats.bytes.put(10123, 5000000L);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("com.example.streamer"), reported);
    }
}
