/*
 * Builds the low-battery notification through BatteryNotificationBuilder, with fixed subtitle,
 * detail and footer strings and the caller's type.
 */
package jalvatix;

import android.app.Notification;
import android.content.Context;

import engr.thinkstudio.battery.power.R;

public class LowBatteryNotification extends BaseNotificationItem {
    public LowBatteryNotification(Context context, int type, BatteryInfo data) {
        super(context, type, data);
    }


    public Notification buildNotification() {
        NotificationInfo notificationInfo = new NotificationInfo();
        notificationInfo.type = type;
        notificationInfo.largeIcon = R.drawable.gg;
        // The literal "30%" is appended to R.string.da, so the subtitle shows 30% whatever battery
        // data was passed in.
        notificationInfo.subtitle = StringLookup.getString(context, R.string.da) + "30%";
        notificationInfo.detail = StringLookup.getString(context, R.string.d_);
        notificationInfo.footer = StringLookup.getString(context, R.string.db);
        return new BatteryNotificationBuilder(context, notificationInfo).build();
    }


}
