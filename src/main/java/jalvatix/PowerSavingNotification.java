/*
 * Builds the power-saving notification from fixed strings through BatteryNotificationBuilder,
 * keeping the caller's type for the tap target.
 */
package jalvatix;

import android.app.Notification;
import android.content.Context;

import engr.thinkstudio.battery.power.R;

public class PowerSavingNotification extends BaseNotificationItem {
    public PowerSavingNotification(Context context, int type, BatteryInfo data) {
        super(context, type, data);
    }


    public Notification buildNotification() {
        NotificationInfo notificationInfo = new NotificationInfo();
        notificationInfo.type = type;
        notificationInfo.largeIcon = R.drawable.gh;
        // Every text here comes from a resource with no arguments, so the notification reads the
        // same for any BatteryInfo.
        notificationInfo.subtitle = StringLookup.getString(context, R.string.l);
        notificationInfo.detail = StringLookup.getString(context, R.string.k);
        notificationInfo.footer = StringLookup.getString(context, R.string.db);
        return new BatteryNotificationBuilder(context, notificationInfo).build();
    }


}
