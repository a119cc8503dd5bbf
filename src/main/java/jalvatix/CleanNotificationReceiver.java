/*
 * Turns a monitor type and its reading into one of seven notification classes and posts it; as a
 * receiver, it answers each broadcast it gets by stopping the data module's notify monitor. The
 * data handed to show must match the cast of its case: BatteryInfo for 1 to 3, String for 4,
 * Integer for 5 and 6, Double for 7. Any other type code posts nothing.
 */
package jalvatix;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Posts the clean notification of a CleanNotifyMonitor type and, once the user removes or taps it
 * (ACTION_CLEAN_NOTIFICATION_DELETE, also an extra of the screen that a tap opens), frees the monitor
 * for the next one.
 */
public class CleanNotificationReceiver extends BroadcastReceiver {
    public static final String ACTION_DELETE = "ACTION_CLEAN_NOTIFICATION_DELETE";
    /**
     * Every notice is posted under this one id, so a new notice replaces the one already showing
     * instead of stacking beside it.
     */
    private static final int NOTIFICATION_ID = 1;

    public static void show(Context context, int type, Object data) {
        Notification notification;
        switch (type) {
            case 1:
                notification = new LowBatteryNotification(context, type, (BatteryInfo) data).buildNotification();
                break;
            case 2:
                notification = new PowerSavingNotification(context, type, (BatteryInfo) data).buildNotification();
                break;
            case 3:
                notification = new TemperatureNotification(context, type, (BatteryInfo) data).buildNotification();
                break;
            case 4:
                notification = new ScanNotification(context, type, (String) data).buildNotification();
                break;
            case 5:
                notification = new CpuUsageNotification(context, type, (Integer) data).buildNotification();
                break;
            case 6:
                notification = new MemoryUsageNotification(context, type, (Integer) data).buildNotification();
                break;
            case 7:
                notification = new HighTemperatureNotification(context, type, (Double) data).buildNotification();
                break;
            // An unknown type returns before the notification manager is fetched, so nothing is
            // posted.
            default:
                return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, notification);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action is not checked, so any broadcast that reaches this receiver stops
        // the monitor.
        DataModule dataModule = (DataModule) AdToolsApplication.getInstance().getModule("data_module");
        dataModule.getNotifyMonitor().stop();
    }
}
