/*
 * Builds the memory-use notification: the usage figure fills the subtitle string with a percent
 * sign after it. The detail and footer strings and the icon are fixed, and
 * BatteryNotificationBuilder makes the Notification.
 */
package jalvatix;

import android.app.Notification;
import android.content.Context;

import engr.thinkstudio.battery.power.R;

/**
 * Memory-use notice (type 6); like the CPU-use one, the value is shown as it is.
 */
public class MemoryUsageNotification extends BaseNotificationItem {
    private int usage;

    public MemoryUsageNotification(Context context, int type, int usage) {
        super(context, type, usage);
        this.usage = usage;
    }


    public Notification buildNotification() {
        NotificationInfo notificationInfo = new NotificationInfo();
        notificationInfo.type = type;
        notificationInfo.largeIcon = R.drawable.gm;
        // For a usage of 80, the string is formatted with the text "80" and "%" is added after it.
        notificationInfo.subtitle = StringLookup.getString(context, R.string.v, String.valueOf(usage)) + "%";
        notificationInfo.detail = StringLookup.getString(context, R.string.u);
        notificationInfo.footer = StringLookup.getString(context, R.string.db);
        return new BatteryNotificationBuilder(context, notificationInfo).build();
    }


}
