package jalvatix;

import android.app.Notification;
import android.content.Context;

import engr.thinkstudio.battery.power.R;

/**
 * Memory-use notice (type 6); like the CPU-use one, the shown value is shifted by 10.
 */
public class RemainingPowerNotification extends BaseNotificationItem {
    private int level;

    public RemainingPowerNotification(Context context, int type, int level) {
        super(context, type, level);
        this.level = level;
    }


    public Notification buildNotification() {
        NotificationInfo notificationInfo = new NotificationInfo();
        notificationInfo.titleColor = type;
        notificationInfo.largeIcon = R.drawable.gm;
        // Displays level plus 10: passing 20 shows 30%.
        notificationInfo.subtitle = StringLookup.getString(context, R.string.v, String.valueOf(level + 10)) + "%";
        notificationInfo.detail = StringLookup.getString(context, R.string.u);
        notificationInfo.footer = StringLookup.getString(context, R.string.db);
        return new BatteryNotificationBuilder(context, notificationInfo).build();
    }


}
