/*
 * Builds the scan-reminder notification from fixed strings through BatteryNotificationBuilder. Its
 * footer is R.string.dc, where the battery notifications use R.string.db.
 */
package jalvatix;

import android.app.Notification;
import android.content.Context;

import engr.thinkstudio.battery.power.R;

public class ScanNotification extends BaseNotificationItem {
    public ScanNotification(Context context, int type, String timeText) {
        // The time text is kept only as BaseNotificationItem data, and buildNotification does not
        // show it.
        super(context, type, timeText);
    }


    public Notification buildNotification() {
        NotificationInfo notificationInfo = new NotificationInfo();
        notificationInfo.type = type;
        notificationInfo.largeIcon = R.drawable.gl;
        notificationInfo.subtitle = StringLookup.getString(context, R.string.t);
        notificationInfo.detail = StringLookup.getString(context, R.string.s);
        notificationInfo.footer = StringLookup.getString(context, R.string.dc);
        return new BatteryNotificationBuilder(context, notificationInfo).build();
    }


}
