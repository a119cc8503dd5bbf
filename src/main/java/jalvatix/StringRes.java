/*
 * Holds string resource ids as int fields for this package's code; most have constant
 * initializers, and four are blank finals set once in the static initializer.
 */
package jalvatix;

/**
 * String ids, with the same inlining rule as LayoutRes: inline values are copied into callers at
 * compile time.
 */
public final class StringRes
{
  /**
   * A field with a constant initializer is a compile-time constant, so a class compiled against it
   * keeps the number it saw; a changed value reaches other classes only when they are recompiled.
   */
  public static final int abc_action_bar_home_description = 2131558422;
  public static final int abc_action_bar_up_description = 2131558423;
  public static final int abc_action_menu_overflow_description = 2131558424;
  public static final int abc_action_mode_done = 2131558425;
  public static final int abc_activity_chooser_view_see_all = 2131558426;
  public static final int abc_activitychooserview_choose_application = 2131558427;
  public static final int abc_capital_off = 2131558428;
  public static final int abc_capital_on = 2131558429;
  public static final int abc_font_family_body_1_material = 2131558430;
  public static final int abc_font_family_body_2_material = 2131558431;
  public static final int abc_font_family_button_material = 2131558432;
  public static final int abc_font_family_caption_material = 2131558433;
  public static final int abc_font_family_display_1_material = 2131558434;
  public static final int abc_font_family_display_2_material = 2131558435;
  public static final int abc_font_family_display_3_material = 2131558436;
  public static final int abc_font_family_display_4_material = 2131558437;
  public static final int abc_font_family_headline_material = 2131558438;
  public static final int abc_font_family_menu_material = 2131558439;
  public static final int abc_font_family_subhead_material = 2131558440;
  public static final int abc_font_family_title_material = 2131558441;
  public static final int abc_search_hint = 2131558442;
  public static final int abc_searchview_description_clear = 2131558443;
  public static final int abc_searchview_description_query = 2131558444;
  public static final int abc_searchview_description_search = 2131558445;
  public static final int abc_searchview_description_submit = 2131558446;
  public static final int abc_searchview_description_voice = 2131558447;
  public static final int abc_shareactionprovider_share_with = 2131558448;
  public static final int abc_shareactionprovider_share_with_application = 2131558449;
  public static final int abc_toolbar_collapse_description = 2131558450;
  public static final int app_name = 2131558467;
  /**
   * This id, message_overlay_failed, setting and title_dialog are set in the static block. They
   * are not compile-time constants, so DialogRationale reads them at run time.
   */
  public static final int cancel;
  public static final int message_install_failed = 2131558538;
  /**
   * As a blank final this is not a constant expression: reading it triggers StringRes
   * initialization, and it cannot serve as a switch case label or an annotation value.
   */
  public static final int message_overlay_failed;
  public static final int message_permission_always_failed = 2131558540;
  public static final int message_permission_rationale = 2131558541;
  public static final int permission_name_calendar = 2131558557;
  public static final int permission_name_camera = 2131558558;
  public static final int permission_name_contacts = 2131558559;
  public static final int permission_name_location = 2131558560;
  public static final int permission_name_microphone = 2131558561;
  public static final int permission_name_phone = 2131558562;
  public static final int permission_name_sensors = 2131558563;
  public static final int permission_name_sms = 2131558564;
  public static final int permission_name_storage = 2131558565;
  public static final int resume = 2131558580;
  public static final int search_menu_title = 2131558591;
  /**
   * Blank final like cancel, so a changed value here is seen by callers without recompiling them.
   */
  public static final int setting;
  public static final int status_bar_notification_info_overflow = 2131558599;
  /**
   * Blank final like cancel; its value comes from the static block when StringRes is first
   * initialized.
   */
  public static final int title_dialog;

  /**
   * Each blank final above must be assigned exactly once in this block.
   */
  static
  {
    // Javac checks that every blank static final is definitely assigned once by the end of this
    // block, so dropping or repeating one of these four lines fails compilation.
    cancel = 2131558499;
    message_overlay_failed = 2131558539;
    setting = 2131558592;
    title_dialog = 2131558658;
  }
}
