package jalvatix;

import static org.junit.Assert.assertEquals;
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
    private final SaveApplication app = SaveApplication.getInstance();

    private PackageInfo install(String name, long apkSize) throws Exception {
        File apk = File.createTempFile(name, ".apk");
        try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
            file.setLength(apkSize);
        }
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = name;
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = name;
        pkg.applicationInfo.processName = name;
        pkg.applicationInfo.uid = 10077;
        pkg.applicationInfo.sourceDir = apk.getPath();
        pkg.applicationInfo.nonLocalizedLabel = "Photo Editor";
        shadowOf(app.getPackageManager()).installPackage(pkg);
        return pkg;
    }

    /**
     * Delivers the broadcast, no more, and opens the screen that it starts before the ad that it loads
     * is ready, as on a device; then the ad loads and a new intent that the screen sends itself
     * reaches it.
     */
    private Activity started(Class<? extends Activity> expected, Intent broadcast) {
        app.sendBroadcast(broadcast);
        for (int i = 0; i < 10 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(expected, intent).setup();
        ShadowLooper.idleMainLooper();
        Intent again = shadowOf(app).getNextStartedActivity();
        if (again != null) {
            screen.newIntent(again);
        }
        assertEquals(1, ((ViewGroup) screen.get().findViewById(R.id.a4)).getChildCount());
        return screen.get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void installAndRemovalOpenTheirTips() throws Exception {
        long size = 12L << 20;
        install("com.example.editor", size);
        Activity tip = started(PwInstallTipActivity.class, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.editor")));
        assertEquals("Photo Editor", text(tip, R.id.dx));
        // 8 to 20 MiB is the middle band.
        assertEquals(tip.getString(R.string.ba), text(tip, R.id.ay));
        assertEquals(tip.getString(R.string.b7, Formatter.formatFileSize(tip, size)), text(tip, R.id.az));

        // An update is neither an install nor a removal.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.editor")).putExtra(Intent.EXTRA_REPLACING, true));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());

        Activity removed = started(PwUninstallTipActivity.class, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.editor")));
        assertEquals(removed.getString(R.string.bb), text(removed, R.id.ok));
    }

    @Test
    public void unlockRunsAutoCleanThatKillsTheRunningApp() throws Exception {
        PackageInfo busy = install("com.example.busy", 1L << 20);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(busy.packageName, 77, null);
        process.uid = busy.applicationInfo.uid;
        shadowOf(am).setProcesses(Collections.singletonList(process));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
        app.getAdModule().getSettings().setAutoCleanEnabled(true);

        Activity clean = started(PwAutoSaveActivity.class, new Intent(Intent.ACTION_USER_PRESENT));
        for (int i = 0; i < 300 && shadowOf(am).getBackgroundPackage() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals("com.example.busy", shadowOf(am).getBackgroundPackage());
        assertEquals(clean.getString(R.string.bh), text(clean, R.id.ml));
    }
}
