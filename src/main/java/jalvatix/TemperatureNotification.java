/*
 * Builds the temperature notification from a BatteryInfo, putting its temperature into the
 * subtitle, and hands the result to BatteryNotificationBuilder.
 */
package jalvatix;

import android.app.Notification;
import android.content.Context;

import engr.thinkstudio.battery.power.R;

public class TemperatureNotification extends BaseNotificationItem {
    private BatteryInfo batteryInfo;

    public TemperatureNotification(Context context, int type, BatteryInfo data) {
        super(context, type, data);
        this.batteryInfo = data;
    }


    public Notification buildNotification() {
        NotificationInfo notificationInfo = new NotificationInfo();
        notificationInfo.type = type;
        notificationInfo.largeIcon = R.drawable.gi;
        // The value from getTemperature is turned into text unchanged, with no rounding, unlike
        // HighTemperatureNotification, which truncates to an int first.
        notificationInfo.subtitle = StringLookup.getString(context, R.string.n, String.valueOf(batteryInfo.getTemperature())) + "℃";
        notificationInfo.detail = StringLookup.getString(context, R.string.m);
        notificationInfo.footer = StringLookup.getString(context, R.string.db);
        return new BatteryNotificationBuilder(context, notificationInfo).build();
    }


}
