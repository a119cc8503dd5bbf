/*
 * Runs the battery saver, CPU cooler and RAM booster from their home buttons through the scan
 * screen to the result screen. setUp installs three packages, each with a running process, fixes
 * the memory figures and sends a sticky battery broadcast. Each test clicks a home button, builds
 * the activity that was started, and waits for the worker-thread scan to reveal its action button.
 * It then checks the listed apps, clicks through, and checks the recorded kills, the figures shown
 * and a five-minute flag. ProcessActivityManager and runApps are public and static, so
 * InstallTipTest's @Config can use them too.
 */
package jalvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Debug;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.PwBatteryCoolActivity;
import com.PwBatteryCoolOverActivity;
import com.PwBatteryOptimizeActivity;
import com.PwBatteryOptimizeOverActivity;
import com.PwMainActivity;
import com.PwRAMOptimizeActivity;
import com.PwRAMOptimizeOverActivity;
import com.SaveApplication;

import engr.thinkstudio.battery.power.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * The battery saver, CPU cooler and RAM booster, each from its home button to its result page, on
 * three running apps that the test sets up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ToolFlowsTest.ProcessActivityManager.class)
public class ToolFlowsTest {
    /**
     * These are the same three names that runApps installs; after each flow they are compared with
     * the set of killed packages.
     */
    private static final Set<String> APPS = new HashSet<>(Arrays.asList("com.example.alpha", "com.example.beta", "com.example.gamma"));

    /**
     * Robolectric's activity manager has no per-process memory and keeps only the last package
     * killed: here process pid uses pid * 100 kB and every kill is kept.
     */
    @Implements(ActivityManager.class)
    public static class ProcessActivityManager extends ShadowActivityManager {
        /**
         * The set is static, so it outlives each shadow instance; setUp clears it before every
         * test.
         */
        static final Set<String> killed = new HashSet<>();

        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                // For pids 11, 22 and 33 this gives 1100, 2200 and 3300 kB.
                infos[i].otherPrivateDirty = pids[i] * 100;
            }
            return infos;
        }

        @Override
        @Implementation
        protected void killBackgroundProcesses(String packageName) {
            // The name is recorded before calling super: the set keeps every kill, while the
            // parent keeps only the last, which InstallTipTest reads back.
            killed.add(packageName);
            super.killBackgroundProcesses(packageName);
        }
    }

    private final SaveApplication app = (SaveApplication) RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ProcessActivityManager.killed.clear();
        runApps(app);
        // The broadcast is sticky, so a later registration for ACTION_BATTERY_CHANGED receives it
        // right away. The temperature is in tenths of a degree: 312 is 31.2 °C.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 60)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, 312));
    }

    /**
     * Three running apps, and 4096 MB of memory of which 1024 MB are free (also the start runner's
     * device).
     */
    public static void runApps(Context app) {
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        int pid = 0;
        for (String name : new String[]{"com.example.alpha", "com.example.beta", "com.example.gamma"}) {
            // pids go 11, 22, 33, with uids 10011, 10022, 10033 and labels "App 11", "App 22",
            // "App 33".
            pid += 11;
            PackageInfo pkg = new PackageInfo();
            pkg.packageName = name;
            pkg.applicationInfo = new ApplicationInfo();
            pkg.applicationInfo.packageName = name;
            pkg.applicationInfo.processName = name;
            pkg.applicationInfo.sourceDir = "/data/app/" + name + "/base.apk";
            pkg.applicationInfo.uid = 10000 + pid;
            pkg.applicationInfo.nonLocalizedLabel = "App " + pid;
            shadowOf(app.getPackageManager()).installPackage(pkg);
            ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(name, pid, null);
            process.uid = 10000 + pid;
            processes.add(process);
        }
        shadowOf(activityManager).setProcesses(processes);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4096L << 20 bytes is 4 GiB, of which 1 GiB is free, so the cooler's free figure is 1024
        // / 4096 = 25%.
        memory.totalMem = 4096L << 20;
        memory.availMem = 1024L << 20;
        shadowOf(activityManager).setMemoryInfo(memory);
    }

    /**
     * Runs the main looper in steps of 100 ms of simulated time, giving the app's worker threads
     * real time in between, until done holds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds: 30 seconds of looper time and at least 3 seconds of real time.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Starts the activity that the given one started last, which must be of the given class.
     */
    private static Activity next(Activity from, Class<? extends Activity> expected) {
        // The intent is removed from the queue as it is read; if nothing was started, it is null
        // and the test fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static Activity fromHome(int button, Class<? extends Activity> expected) {
        Activity home = Robolectric.buildActivity(PwMainActivity.class).setup().get();
        home.findViewById(button).performClick();
        return next(home, expected);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The app names the list's rows show (R.id.nc), after its header.
     */
    private static Set<String> listed(Activity activity) {
        // Child 0 is the list header, so the loop starts at 1.
        ViewGroup list = activity.findViewById(R.id.g0);
        Set<String> names = new HashSet<>();
        for (int i = 1; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.nc)).getText().toString());
        }
        return names;
    }

    private static void assertFlagForFiveMinutes(String key) {
        assertTrue(ConfigStore.getInstance().isInInterval(key));
        // The flag holds right after the flow and has lapsed once the main looper has moved on
        // five minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertFalse(ConfigStore.getInstance().isInInterval(key));
    }

    @Test
    public void batterySaverKillsTheListedAppsAndShowsTheTemperature() throws Exception {
        Activity scan = fromHome(R.id.bc, PwBatteryOptimizeActivity.class);
        // The action button becomes visible when the scan has finished.
        await(() -> scan.findViewById(R.id.bg).getVisibility() == View.VISIBLE);
        assertEquals(new HashSet<>(Arrays.asList("App 11", "App 22", "App 33")), listed(scan));
        assertEquals("3", text(scan, R.id.mx));

        scan.findViewById(R.id.bg).performClick();
        Activity over = next(scan, PwBatteryOptimizeOverActivity.class);
        await(() -> text(over, R.id.ei).length() > 0);
        assertEquals(APPS, ProcessActivityManager.killed);
        // No thermal zone here: the CPU reads as the battery's 31.2 degrees plus 2 to 6.
        int temperature = Integer.parseInt(text(over, R.id.ei).replace(app.getString(R.string.gc), ""));
        assertTrue(temperature >= 33 && temperature <= 37);
        // The boost time must lie within the last 300000 ms, that is, five minutes.
        assertTrue(System.currentTimeMillis() - app.getBoostRecord().getBoostTime() < 300000L);

        // The saver's result page leads on to the CPU cooler.
        over.findViewById(R.id.mp).performClick();
        next(over, PwBatteryCoolActivity.class);
        assertFlagForFiveMinutes("batterysaverinterval");
    }

    @Test
    public void cpuCoolerKillsTheListedAppsAndShowsTheFreeMemory() throws Exception {
        Activity scan = fromHome(R.id.b2, PwBatteryCoolActivity.class);
        await(() -> scan.findViewById(R.id.ce).getVisibility() == View.VISIBLE);
        assertEquals(new HashSet<>(Arrays.asList("App 11", "App 22", "App 33")), listed(scan));
        double temperature = Double.parseDouble(text(scan, R.id.mx));
        // 31.2 + 2 to 31.2 + 6 gives 33.2 to 37.2, with the decimal kept on this screen.
        assertTrue(temperature >= 33.2 && temperature <= 37.2);

        scan.findViewById(R.id.ce).performClick();
        Activity over = next(scan, PwBatteryCoolOverActivity.class);
        // 1024 of 4096 MB are free.
        await(() -> "25%".equals(text(over, R.id.ew)));
        assertEquals(APPS, ProcessActivityManager.killed);

        // The cooler's result page leads on to the RAM booster.
        over.findViewById(R.id.nh).performClick();
        next(over, PwRAMOptimizeActivity.class);
        assertFlagForFiveMinutes("cpuCoolerIntercal");
    }

    @Test
    public void ramBoosterKillsTheListedAppsAndShowsTheFreedSize() throws Exception {
        Activity scan = fromHome(R.id.b1, PwRAMOptimizeActivity.class);
        await(() -> scan.findViewById(R.id.br).getVisibility() == View.VISIBLE);
        assertEquals(new HashSet<>(Arrays.asList("App 11", "App 22", "App 33")), listed(scan));
        // 1100 + 2200 + 3300 kB = 6.45 MB.
        assertEquals("6.45MB", text(scan, R.id.nm));

        scan.findViewById(R.id.br).performClick();
        Activity over = next(scan, PwRAMOptimizeOverActivity.class);
        // The result page repeats the same 6.45MB that the scan showed.
        await(() -> "6.45MB".equals(text(over, R.id.nl)));
        assertEquals(APPS, ProcessActivityManager.killed);
        // This button switches auto clean on and shows the R.string.bg toast.
        over.findViewById(R.id.nr).performClick();
        assertTrue(app.getAdModule().getSettings().isAutoCleanEnabled());
        assertEquals(app.getString(R.string.bg), ShadowToast.getTextOfLatestToast());

        // Inside the five minutes home opens the result page directly.
        fromHome(R.id.b1, PwRAMOptimizeOverActivity.class);
        assertFlagForFiveMinutes("memoryBoosterInterval");
        // Once the flag has lapsed, the same button opens the scan again.
        fromHome(R.id.b1, PwRAMOptimizeActivity.class);
    }

    @Test
    public void ramBoosterWithNoUserAppsGoesStraightToItsResult() throws Exception {
        // With no processes and no installed packages, the scan finds nothing to list.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
        for (String name : APPS) {
            shadowOf(app.getPackageManager()).removePackage(name);
        }
        // The empty scan goes straight on to the result page.
        Activity scan = fromHome(R.id.b1, PwRAMOptimizeActivity.class);
        // The empty scan finishes itself, and the page it started must be the result page.
        await(scan::isFinishing);
        next(scan, PwRAMOptimizeOverActivity.class);
    }

    @Test
    public void backDuringAScanLeavesHomeRunning() throws Exception {
        for (int button : new int[]{R.id.bc, R.id.b2, R.id.b1}) {
            Activity home = Robolectric.buildActivity(PwMainActivity.class).setup().get();
            home.findViewById(button).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            ActivityController<? extends Activity> scan = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            // One second in, the scan has started and its result waits for the main looper.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // 200 ms of real time lets the scan's worker finish, so its result is waiting on the
            // main looper.
            Thread.sleep(200);
            scan.get().onBackPressed();
            scan.pause().stop().destroy();
            await(() -> scan.get().isDestroyed());
            // Five seconds of looper time run the pending result after the scan has been
            // destroyed; home must still be running afterwards.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertFalse(home.isFinishing());
        }
    }
}
