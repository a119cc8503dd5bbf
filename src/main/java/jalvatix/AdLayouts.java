package jalvatix;

import engr.thinkstudio.battery.power.R;

/**
 * Layouts of the screens that show a banner or native ad full screen.
 */
public final class AdLayouts {
    public static final int adv_banner_to_interstitial = R.layout.adv_banner_to_interstitial;
    public static final int adv_native_to_interstitial = R.layout.adv_native_to_interstitial;
}
