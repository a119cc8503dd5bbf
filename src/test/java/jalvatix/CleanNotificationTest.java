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

import engr.thinkstudio.battery.power.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class CleanNotificationTest {

    private static String target(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void scheduledJobPostsLowBatteryAndHoldsTheNextUntilDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 20).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // The alarm of the notification job that the application scheduled at its start goes off.
        AlarmManager alarms = (AlarmManager) app.getSystemService(Application.ALARM_SERVICE);
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();

        assertEquals(1, shadowOf(manager).size());
        Notification lowBattery = shadowOf(manager).getAllNotifications().get(0);
        TextView subtitle = lowBattery.contentView.apply(app, null).findViewById(R.id.iy);
        assertEquals(app.getString(R.string.da) + "30%", subtitle.getText().toString());
        assertEquals(PwBatteryOptimizeActivity.class.getName(), target(lowBattery));

        CleanNotifyMonitor monitor = ((DataModule) ((AdToolsApplication) app).getModule("data_module")).getNotifyMonitor();
        monitor.dispatch(7, 50.0);
        ShadowLooper.idleMainLooper();
        assertEquals(PwBatteryOptimizeActivity.class.getName(), target(shadowOf(manager).getAllNotifications().get(0)));

        lowBattery.deleteIntent.send();
        ShadowLooper.idleMainLooper();
        monitor.dispatch(7, 50.0);
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(manager).size());
        assertEquals(PwBatteryCoolActivity.class.getName(), target(shadowOf(manager).getAllNotifications().get(0)));
    }
}
