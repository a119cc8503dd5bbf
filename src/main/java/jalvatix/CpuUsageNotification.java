/*
 * Builds the CPU-use notification by filling a NotificationInfo with its icon and texts and
 * handing it to BatteryNotificationBuilder.
 */
package jalvatix;

import android.app.Notification;
import android.content.Context;

import engr.thinkstudio.battery.power.R;

/**
 * CPU-use notice (type 5); the use passed in is shown as it is.
 */
public class CpuUsageNotification extends BaseNotificationItem {
    private int usage;

    public CpuUsageNotification(Context context, int type, int usage) {
        super(context, type, usage);
        this.usage = usage;
    }


    public Notification buildNotification() {
        NotificationInfo notificationInfo = new NotificationInfo();
        notificationInfo.type = type;
        notificationInfo.largeIcon = R.drawable.gk;
        // The usage goes into resource R.string.r as text and a percent sign is appended, so 73
        // gives that string filled with 73, followed by %.
        notificationInfo.subtitle = StringLookup.getString(context, R.string.r, String.valueOf(usage)) + "%";
        notificationInfo.detail = StringLookup.getString(context, R.string.q);
        notificationInfo.footer = StringLookup.getString(context, R.string.db);
        return new BatteryNotificationBuilder(context, notificationInfo).build();
    }


}
