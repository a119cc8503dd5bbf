package jalvatix;

import engr.thinkstudio.battery.power.R;

/**
 * View ids of the ad screens, and the message of an analytics record (obj = GaRecord).
 */
public final class AdIds {
    public static final int tv_close = R.id.tv_close;
    public static final int root = R.id.root;
    public static final int layout_ad_container = R.id.layout_ad_container;
    public static final int tv_recommend_title = R.id.tv_recommend_title;
    public static final int ad_native_container = R.id.ad_native_container;
    public static final int msg_ad_ga_record = R.id.msg_ad_ga_record;
}
