/*
 * Checks that a package install and a package removal each start their own tip screen, that each
 * screen ends up holding its own ad even when both are stopped before any ad is ready, and that an
 * update starts nothing. It also checks that a failed ad leaves the tip without one, and that
 * unlocking starts auto clean only once the setting is on, which then kills the running app. The
 * helpers back each package with a temporary file of a chosen length and deliver a broadcast. They
 * then build whatever activity that broadcast started, so the ad loads that the broadcast queued
 * are still pending. The activity-manager shadow from ToolFlowsTest is reused so that background
 * kills can be read back.
 */
package jalvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.ViewGroup;
import android.widget.TextView;

import com.PwAutoSaveActivity;
import com.PwInstallTipActivity;
import com.PwUninstallTipActivity;
import com.SaveApplication;
import com.google.android.gms.ads.AdView;

import engr.thinkstudio.battery.power.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.Collections;

/**
 * The tips that installs and removals open, and auto clean on unlock, each with its slot's ad.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ToolFlowsTest.ProcessActivityManager.class)
public class InstallTipTest {
    /**
     * Serves as the broadcast target and as the way in to the package manager, the activity
     * manager and the app's settings.
     */
    private final SaveApplication app = SaveApplication.getInstance();

    private PackageInfo install(String name, long apkSize) throws Exception {
        // The file's length is set without writing any data, so the apk on disk measures exactly
        // apkSize bytes; the tip's size text is compared with Formatter.formatFileSize of the same
        // number.
        File apk = File.createTempFile(name, ".apk");
        try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
            file.setLength(apkSize);
        }
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = name;
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = name;
        pkg.applicationInfo.processName = name;
        // The unlock test copies this uid into its running-process record, so the process and the
        // package line up.
        pkg.applicationInfo.uid = 10077;
        pkg.applicationInfo.sourceDir = apk.getPath();
        pkg.applicationInfo.nonLocalizedLabel = "Photo Editor";
        // Once installed, lookups by package name find this label and sourceDir.
        shadowOf(app.getPackageManager()).installPackage(pkg);
        return pkg;
    }

    /**
     * Delivers the broadcast, no more, and opens the screen that it starts before the ad that it loads
     * is ready, as on a device.
     */
    private ActivityController<? extends Activity> open(Class<? extends Activity> expected, Intent broadcast) {
        app.sendBroadcast(broadcast);
        // The cap of ten tasks covers a broadcast that starts nothing; getNextStartedActivity then
        // returns null, and the test fails on the null intent.
        for (int i = 0; i < 10 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // getNextStartedActivity removes the intent from the queue, so the later assertNull checks
        // only see screens started after this point.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The activity is built from the intent that was actually started, so it gets the
        // broadcast's package URI; setup takes it through create, start and resume.
        return Robolectric.buildActivity(expected, intent).setup();
    }

    private static ViewGroup adContainer(Activity activity) {
        return activity.findViewById(R.id.a4);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void installAndRemovalOpenTheirTipsAndEachCardTakesItsAdInPlace() throws Exception {
        // 12L << 20 is 12 × 1,048,576 = 12,582,912 bytes, which formatFileSize shows as about 12
        // MB.
        long size = 12L << 20;
        install("com.example.editor", size);
        // The URI names the package that was installed above, so the tip can look up its "Photo
        // Editor" label.
        ActivityController<? extends Activity> tip = open(PwInstallTipActivity.class, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.editor")));
        assertEquals("Photo Editor", text(tip.get(), R.id.dx));
        // 8 to 20 MiB is the middle band.
        assertEquals(tip.get().getString(R.string.ba), text(tip.get(), R.id.ay));
        assertEquals(tip.get().getString(R.string.b7, Formatter.formatFileSize(tip.get(), size)), text(tip.get(), R.id.az));

        // The app is removed before either ad is ready, and the user presses Home.
        ActivityController<? extends Activity> removed = open(PwUninstallTipActivity.class, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.editor")));
        assertEquals(removed.get().getString(R.string.bb), text(removed.get(), R.id.ok));
        // Both screens are stopped before the looper is idled, so any ad that completes does so
        // while its screen is in the background.
        tip.pause().stop();
        removed.pause().stop();
        ShadowLooper.idleMainLooper();
        // The pending ad tasks must not start another screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Only the removal tip comes back to the foreground, yet the install tip is checked too.
        // Its count of one shows that an ad finishing while its screen is stopped is still placed.
        removed.restart().resume();
        assertEquals(1, adContainer(removed.get()).getChildCount());
        assertEquals(1, adContainer(tip.get()).getChildCount());
        // Each screen holds a separate ad view; one view is not moved between them.
        assertNotSame(adContainer(tip.get()).getChildAt(0), adContainer(removed.get()).getChildAt(0));

        // An update is neither an install nor a removal.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.editor")).putExtra(Intent.EXTRA_REPLACING, true));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aTipWhoseAdFailsShowsWithoutIt() throws Exception {
        // The flag is static, so the finally block resets it for the tests that run after this
        // one.
        AdView.fail = true;
        try {
            // 1 MiB lies below the 8 to 20 MiB band, so the summary is expected to read
            // R.string.b9 rather than R.string.ba.
            install("com.example.editor", 1L << 20);
            Activity tip = open(PwInstallTipActivity.class, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.editor"))).get();
            // Idling lets the failing load complete; the container must still be empty afterwards.
            ShadowLooper.idleMainLooper();
            assertEquals(0, adContainer(tip).getChildCount());
            assertEquals(tip.getString(R.string.b9), text(tip, R.id.ay));
        } finally {
            AdView.fail = false;
        }
    }

    @Test
    public void unlockRunsAutoCleanThatKillsTheRunningApp() throws Exception {
        PackageInfo busy = install("com.example.busy", 1L << 20);
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The record is a single running process, pid 77, with no package list; only its uid ties
        // it to the installed package.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(busy.packageName, 77, null);
        process.uid = busy.applicationInfo.uid;
        shadowOf(activityManager).setProcesses(Collections.singletonList(process));
        // Auto clean is still off here, so unlocking must start nothing; the setting is switched
        // on only afterwards.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
        app.getAdModule().getSettings().setAutoCleanEnabled(true);

        Activity clean = open(PwAutoSaveActivity.class, new Intent(Intent.ACTION_USER_PRESENT)).get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, adContainer(clean).getChildCount());
        // The kill happens off the main thread. Each round advances the looper 100 ms and sleeps
        // 10 ms of real time, for up to 300 rounds, until the shadow reports a killed package.
        for (int i = 0; i < 300 && shadowOf(activityManager).getBackgroundPackage() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals("com.example.busy", shadowOf(activityManager).getBackgroundPackage());
        // After the kill, the screen's R.id.ml text must have changed to R.string.bh.
        assertEquals(clean.getString(R.string.bh), text(clean, R.id.ml));
    }
}
