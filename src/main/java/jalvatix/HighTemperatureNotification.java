/*
 * Builds the high-temperature notification from a temperature given in degrees. The notification
 * has subtitle, detail and footer texts and a type, and BatteryNotificationBuilder uses that type
 * to pick the screen a tap opens.
 */
package jalvatix;

import android.app.Notification;
import android.content.Context;

import engr.thinkstudio.battery.power.R;

public class HighTemperatureNotification extends BaseNotificationItem {
    public HighTemperatureNotification(Context context, int type, double data) {
        super(context, type, data);
        // The cast truncates toward zero, so 45.7 is shown as 45.
        this.temperature = (int) data;
    }

    private int temperature;

    public Notification buildNotification() {
        NotificationInfo notificationInfo = new NotificationInfo();
        notificationInfo.type = type;
        notificationInfo.largeIcon = R.drawable.gj;
        // The temperature fills R.string.p's argument and ℃ is appended. With 45, the result is
        // R.string.p formatted with "45", then "℃".
        notificationInfo.subtitle = StringLookup.getString(context, R.string.p, String.valueOf(temperature)) + "℃";
        notificationInfo.detail = StringLookup.getString(context, R.string.o);
        notificationInfo.footer = StringLookup.getString(context, R.string.db);
        return new BatteryNotificationBuilder(context, notificationInfo).build();
    }


}
