package jalvatix;

import engr.thinkstudio.battery.power.R;

/**
 * Style ids of the overlay-permission code.
 */
public final class StyleRes
{
  public static final int Permission_Theme_Dialog = R.style.Permission_Theme_Dialog;
}
