/*
 * Integer constants named after layouts. Most get their value where they are declared; three are
 * blank finals that are set in the static block.
 */
package jalvatix;

public final class LayoutRes
{
  /**
   * Values given in the declaration are compile-time constants, which javac copies into each class
   * that uses them, so changing one means recompiling those classes.
   */
  public static final int abc_action_bar_title_item = 2131427328;
  public static final int abc_action_bar_up_container = 2131427329;
  public static final int abc_action_menu_item_layout = 2131427330;
  public static final int abc_action_menu_layout = 2131427331;
  public static final int abc_action_mode_bar = 2131427332;
  public static final int abc_action_mode_close_item_material = 2131427333;
  public static final int abc_activity_chooser_view = 2131427334;
  public static final int abc_activity_chooser_view_list_item = 2131427335;
  public static final int abc_alert_dialog_button_bar_material = 2131427336;
  public static final int abc_alert_dialog_material = 2131427337;
  public static final int abc_alert_dialog_title_material = 2131427338;
  public static final int abc_dialog_title_material = 2131427339;
  public static final int abc_expanded_menu_layout = 2131427340;
  public static final int abc_list_menu_item_checkbox = 2131427341;
  public static final int abc_list_menu_item_icon = 2131427342;
  public static final int abc_list_menu_item_layout = 2131427343;
  public static final int abc_list_menu_item_radio = 2131427344;
  public static final int abc_popup_menu_header_item_layout = 2131427345;
  public static final int abc_popup_menu_item_layout = 2131427346;
  public static final int abc_screen_content_include = 2131427347;
  public static final int abc_screen_simple = 2131427348;
  public static final int abc_screen_simple_overlay_action_mode = 2131427349;
  public static final int abc_screen_toolbar = 2131427350;
  public static final int abc_search_dropdown_item_icons_2line = 2131427351;
  public static final int abc_search_view = 2131427352;
  public static final int abc_select_dialog_material = 2131427353;
  /**
   * A blank final is not a compile-time constant, so other classes read it at run time, and it
   * gets its value only when the static block runs.
   */
  public static final int activity_weather;
  public static final int direct_interstitial_layout = 2131427447;
  public static final int fragment_weather;
  public static final int layout_notification_weather;
  public static final int layout_weather_card = 2131427458;
  public static final int mp_banner_layout = 2131427459;
  public static final int notification_action = 2131427460;
  public static final int notification_action_tombstone = 2131427461;
  public static final int notification_media_action = 2131427463;
  public static final int notification_media_cancel_action = 2131427464;
  public static final int notification_template_big_media = 2131427465;
  public static final int notification_template_big_media_custom = 2131427466;
  public static final int notification_template_big_media_narrow = 2131427467;
  public static final int notification_template_big_media_narrow_custom = 2131427468;
  public static final int notification_template_custom_big = 2131427469;
  public static final int notification_template_icon_group = 2131427470;
  public static final int notification_template_lines_media = 2131427471;
  public static final int notification_template_media = 2131427472;
  public static final int notification_template_media_custom = 2131427473;
  public static final int notification_template_part_chronometer = 2131427474;
  public static final int notification_template_part_time = 2131427475;
  public static final int select_dialog_item_material = 2131427476;
  public static final int select_dialog_multichoice_material = 2131427477;
  public static final int select_dialog_singlechoice_material = 2131427478;
  public static final int support_simple_spinner_dropdown_item = 2131427482;
  public static final int tooltip = 2131427487;

  /**
   * Each blank final field must be assigned exactly once here or the class won't compile; fields
   * already set in their declaration can't be assigned here.
   */
  static
  {
    activity_weather = 2131427372;
    fragment_weather = 2131427448;
    layout_notification_weather = 2131427457;
  }
}
