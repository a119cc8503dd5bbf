/*
 * Plain holder that the notification classes fill and BatteryNotificationBuilder reads. Zero
 * colors and null texts leave the layout's defaults in place, and both icons start as the app
 * logo.
 */
package jalvatix;

import engr.thinkstudio.battery.power.R;

public class NotificationInfo {
    public int smallIcon = R.mipmap.logo;
    public int largeIcon = R.mipmap.logo;
    public CharSequence message;
    public CharSequence title;
    public CharSequence subtitle;
    public CharSequence detail;
    public CharSequence footer;
    public int messageColor;
    public int type;
    public int subtitleColor;
    public int detailColor;
    public int footerColor;
}
