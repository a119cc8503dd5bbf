package jalvatix;

import engr.thinkstudio.battery.power.R;

/**
 * Ids of the parts of a native ad's view, as its networks bind them.
 */
public final class AdViewIds {
    public static final int adv_sdk_install_icon = R.id.adv_sdk_install_icon;
    public static final int adv_sdk_title = R.id.adv_sdk_title;
    public static final int adv_sdk_desc = R.id.adv_sdk_desc;
    public static final int adv_sdk_corner_img = R.id.adv_sdk_corner_img;
    public static final int adv_sdk_install_dl = R.id.adv_sdk_install_dl;
    public static final int adv_sdk_media_layout = R.id.adv_sdk_media_layout;
    public static final int adv_sdk_install_image = R.id.adv_sdk_install_image;
}
