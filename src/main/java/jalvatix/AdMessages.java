package jalvatix;

import engr.thinkstudio.battery.power.R;

/**
 * Messages the ad layer's functions send to the application.
 */
public final class AdMessages {
    /** Post the clean notification of type arg2 with payload obj. */
    public static final int msg_ad_clean_notification_show = R.id.msg_ad_clean_notification_show;
    /** Time to check the home-screen shortcut. */
    public static final int msg_ad_checkout_shortcut = R.id.msg_ad_checkout_shortcut;
}
