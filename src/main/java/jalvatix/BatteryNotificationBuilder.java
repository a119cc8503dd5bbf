/*
 * Turns a NotificationInfo into a Notification whose body is the cx remote layout. The tap intent
 * opens a screen chosen by info.type, and the delete intent broadcasts a fixed action. From
 * Android O on, it creates a low-importance channel named after the package and builds with
 * NotificationCompat. Older versions get a silent Notification filled in field by field, using
 * title (or subtitle when title is empty) as ticker text. build can be called more than once, and
 * each call makes fresh PendingIntents.
 */
package jalvatix;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.PwBatteryCoolActivity;
import com.PwBatteryOptimizeActivity;
import com.PwMainActivity;
import com.PwRAMOptimizeActivity;

import engr.thinkstudio.battery.power.R;

/**
 * Turns a NotificationInfo into a Notification with a custom remote layout, choosing the tap
 * target from its type.
 */
public class BatteryNotificationBuilder {
    private NotificationInfo info;
    private Context context;

    public BatteryNotificationBuilder(Context context, NotificationInfo info) {
        this.context = context;
        this.info = info;
    }

    /**
     * By notification type: 1 to 3 open battery optimize, 5 and 7
     * cooling, 6 RAM optimize, anything else the main screen.
     */
    private Class getTargetActivity(int type) {
        switch (type) {
            case 1:
            case 2:
            case 3:
                return PwBatteryOptimizeActivity.class;
            case 5:
            case 7:
                return PwBatteryCoolActivity.class;
            case 6:
                return PwRAMOptimizeActivity.class;
            default:
                return PwMainActivity.class;
        }
    }

    /**
     * Falls back to subtitle when title is null or empty. For example, the notification classes
     * set only subtitle, so their ticker is the subtitle.
     */
    private CharSequence getTitle() {
        if (!TextUtils.isEmpty(info.title)) {
            return info.title;
        }
        return info.subtitle;
    }

    private PendingIntent createContentIntent() {
        Intent intent = new Intent(context, getTargetActivity(info.type));
        // A new action each time makes this Intent differ under filterEquals from earlier ones, so
        // with request code 0 the new PendingIntent does not match and replace an older
        // notification's tap target.
        intent.setAction(String.valueOf(System.currentTimeMillis()));
        // Sets a true boolean extra keyed by CleanNotificationReceiver.ACTION_DELETE for the
        // opened screen to read.
        intent.putExtra(CleanNotificationReceiver.ACTION_DELETE, true);
        // The intent starts from the notification, outside any activity task, so NEW_TASK is
        // added.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent createDeleteIntent() {
        Intent deleteIntent = new Intent("ACTION_CLEAN_NOTIFICATION_DELETE");
        // The action and request code are the same every time, so FLAG_CANCEL_CURRENT cancels the
        // earlier delete PendingIntent and makes a new one.
        return PendingIntent.getBroadcast(context, 0, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private RemoteViews createRemoteViews() {
        RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.cx);
        // A zero icon or color and an empty text are skipped, so the layout's own value stays.
        // HighTemperatureNotification never sets message, so R.id.iv keeps the text from cx.
        if (info.largeIcon != 0) {
            remoteView.setImageViewResource(R.id.iu, info.largeIcon);
        }
        if (!TextUtils.isEmpty(info.message)) {
            remoteView.setTextViewText(R.id.iv, info.message);
        }
        if (info.messageColor != 0) {
            remoteView.setTextColor(R.id.iv, info.messageColor);
        }
        if (!TextUtils.isEmpty(info.subtitle)) {
            remoteView.setTextViewText(R.id.iy, info.subtitle);
        }
        if (info.subtitleColor != 0) {
            remoteView.setTextColor(R.id.iy, info.subtitleColor);
        }
        if (!TextUtils.isEmpty(info.detail)) {
            remoteView.setTextViewText(R.id.it, info.detail);
        }
        if (info.detailColor != 0) {
            remoteView.setTextColor(R.id.it, info.detailColor);
        }
        if (!TextUtils.isEmpty(info.footer)) {
            remoteView.setTextViewText(R.id.is, info.footer);
        }
        if (info.footerColor != 0) {
            remoteView.setTextColor(R.id.is, info.footerColor);
        }
        return remoteView;
    }

    public Notification build() {
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id is the package name with "notification_channel" appended. Creating a channel
            // that already exists does not make a second one, so calling this on every build is
            // harmless.
            String channelId = context.getPackageName() + "notification_channel";
            String channelName = context.getPackageName();
            // IMPORTANCE_LOW shows the notification without sound.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
            PendingIntent contentIntent = createContentIntent();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
            builder.setAutoCancel(true);
            builder.setSmallIcon(info.smallIcon);
            builder.setContentIntent(contentIntent);
            builder.setDeleteIntent(createDeleteIntent());
            builder.setContent(createRemoteViews());
            notification = builder.build();
        } else {
            notification = new Notification();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.icon = info.smallIcon;
            notification.tickerText = getTitle();
            // No default sound, vibration or lights, and both are nulled explicitly, so older
            // devices also post silently.
            notification.defaults = 0;
            notification.sound = null;
            notification.vibrate = null;
            notification.contentIntent = createContentIntent();
            notification.deleteIntent = createDeleteIntent();
            notification.contentView = createRemoteViews();
        }
        return notification;
    }
}
