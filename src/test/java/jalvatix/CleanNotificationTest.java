/*
 * Tests the clean-notification monitor, which keeps at most one notice posted at a time. checkWith
 * sends a battery reading, then fires the next scheduled alarm so the monitor's job checks that
 * reading. The first test follows battery notices through a tap that frees the slot and an
 * activity recreate that must not free it again. The second test calls dispatch directly for CPU
 * and memory notices, and shows that a posted notice blocks the next one until its delete intent
 * is sent.
 */
package jalvatix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import com.PwBatteryCoolActivity;
import com.PwBatteryOptimizeActivity;
import com.PwRAMOptimizeActivity;

import engr.thinkstudio.battery.power.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;


@RunWith(RobolectricTestRunner.class)
public class CleanNotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
    /**
     * The monitor comes from the application's "data_module", so these tests need the application
     * to be an AdToolsApplication.
     */
    private final CleanNotifyMonitor monitor = ((DataModule) ((AdToolsApplication) app).getModule("data_module")).getNotifyMonitor();

    private Notification posted() {
        // Exactly one notification must be posted; a second one would mean a notice failed to hold
        // the slot.
        assertEquals(1, shadowOf(manager).size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    private String subtitle(Notification notification) {
        // Inflates the notice's RemoteViews into real views so the subtitle text (iy) can be read.
        return ((TextView) notification.contentView.apply(app, null).findViewById(R.id.iy)).getText().toString();
    }

    private static String target(Notification notification) {
        // The class of the activity that a tap on the notice would start.
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    /**
     * The battery reads level and tenths of a degree; then the notification job's next alarm goes
     * off.
     */
    private void checkWith(int level, int temperature) {
        // Temperature is in tenths of a degree: 310 is 31.0 °C and 420 is 42.0 °C.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Application.ALARM_SERVICE);
        // Fires whichever alarm is due first; in these tests that is the notification job's next
        // check.
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theJobChecksAgainAndATappedNoticeFreesTheNext() {
        // The battery notices alone: the CPU reading is this machine's.
        monitor.setEnabledTypes(Arrays.asList(1, 2, 3));
        // 31.0 °C at 76% posts nothing.
        checkWith(76, 310);
        assertEquals(0, shadowOf(manager).size());
        // 42.0 °C posts a notice with "42.0" formatted into R.string.n, followed by ℃.
        checkWith(76, 420);
        Notification hot = posted();
        assertEquals(app.getString(R.string.n, "42.0") + "℃", subtitle(hot));

        // A tap opens its screen, and the notification cancels itself.
        Intent tapped = shadowOf(hot.contentIntent).getSavedIntent();
        // Removes the notice the way an auto-cancelling tap would.
        manager.cancelAll();
        // Builds the screen that the tap opens, from the notice's saved intent.
        ActivityController<PwBatteryOptimizeActivity> screen = Robolectric.buildActivity(PwBatteryOptimizeActivity.class, tapped).setup();
        ShadowLooper.idleMainLooper();
        // At 20% a low-battery notice is posted; its expected text is R.string.da followed by
        // "30%".
        checkWith(20, 310);
        assertEquals(app.getString(R.string.da) + "30%", subtitle(posted()));

        // Turning the phone recreates the screen; the tap freed the next notice once, so the low-battery one stands.
        screen.recreate();
        // A hot reading after the recreate must leave the low-battery notice in place as the only
        // one.
        checkWith(76, 420);
        assertEquals(app.getString(R.string.da) + "30%", subtitle(posted()));
    }

    @Test
    public void aNoticeHoldsTheNextUntilRemovedAndCpuAndMemoryNoticesSayWhatTheyMeasure() throws Exception {
        // Type 5 with value 70 posts the CPU notice, whose tap opens PwBatteryCoolActivity.
        monitor.dispatch(5, 70);
        ShadowLooper.idleMainLooper();
        Notification cpu = posted();
        assertEquals("CPU in use: 70%", subtitle(cpu));
        assertEquals(PwBatteryCoolActivity.class.getName(), target(cpu));

        // A type 6 dispatch while the CPU notice stands posts nothing new; the one posted notice
        // still targets the cool screen.
        monitor.dispatch(6, 77);
        ShadowLooper.idleMainLooper();
        assertEquals(PwBatteryCoolActivity.class.getName(), target(posted()));

        // Sending the delete intent, as a swipe-away would, releases the hold on the next notice.
        cpu.deleteIntent.send();
        ShadowLooper.idleMainLooper();
        // The same dispatch now posts the memory notice, which targets PwRAMOptimizeActivity.
        monitor.dispatch(6, 77);
        ShadowLooper.idleMainLooper();
        assertEquals("Memory in use: 77%", subtitle(posted()));
        assertEquals(PwRAMOptimizeActivity.class.getName(), target(posted()));
    }
}
