/*
 * Integer identifiers for the app's string resources, used to fetch text such as the system-cache
 * label that CacheInfo compares entry names against. Each value must equal the id that the
 * resource table gives that name; a wrong value makes a lookup return some other string or fail.
 * The names run in sorted order, the values rise with them, and there are gaps where a resource
 * has no constant here. Adding or removing a string resource can shift the ids after it, so these
 * values must be checked against the table after any resource change. Only ad_system_cache is
 * assigned in the static block rather than in its declaration.
 */
package jalvatix;

public final class StringIds {
    /**
     * The GA_record_ad group holds the ten lowest values in one unbroken run, from 2131558400 to
     * 2131558409.
     */
    public static final int GA_record_ad_on_block = 2131558400;
    public static final int GA_record_ad_on_click = 2131558401;
    public static final int GA_record_ad_on_count_limited = 2131558402;
    public static final int GA_record_ad_on_fail = 2131558403;
    public static final int GA_record_ad_on_filled = 2131558404;
    public static final int GA_record_ad_on_load = 2131558405;
    public static final int GA_record_ad_on_load_activity = 2131558406;
    public static final int GA_record_ad_on_load_effective = 2131558407;
    public static final int GA_record_ad_on_show = 2131558408;
    public static final int GA_record_ad_on_show_effective = 2131558409;
    /**
     * The abc_ group runs from 2131558422 to 2131558450; the twelve ids from 2131558410 to
     * 2131558421 have no constant here.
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
    /**
     * The id 2131558451 between the abc_ group and this one has no constant.
     */
    public static final int ad_close = 2131558452;
    /**
     * With no initializer here, this is not a compile-time constant: other classes read it at run
     * time instead of copying the number in, and it cannot be used as a case label in a switch.
     */
    public static final int ad_system_cache;
    public static final int ad_user_recommend = 2131558454;
    public static final int apnxt_which_video = 2131558455;
    /**
     * The eleven ids from 2131558456 to 2131558466 before this one have no constant, and neither
     * do the twenty-eight from 2131558468 to 2131558495 after it.
     */
    public static final int app_name = 2131558467;
    public static final int bluetooth_off = 2131558496;
    public static final int bluetooth_on = 2131558497;
    public static final int cancel = 2131558499;
    public static final int cancel_title = 2131558500;
    public static final int clearmemary_title = 2131558502;
    public static final int clearmemary_wait = 2131558503;
    /**
     * The common_google_play_services group and the two common_ entries after it run unbroken from
     * 2131558504 to 2131558521.
     */
    public static final int common_google_play_services_enable_button = 2131558504;
    public static final int common_google_play_services_enable_text = 2131558505;
    public static final int common_google_play_services_enable_title = 2131558506;
    public static final int common_google_play_services_install_button = 2131558507;
    public static final int common_google_play_services_install_text = 2131558508;
    public static final int common_google_play_services_install_title = 2131558509;
    public static final int common_google_play_services_notification_channel_name = 2131558510;
    public static final int common_google_play_services_notification_ticker = 2131558511;
    public static final int common_google_play_services_unknown_issue = 2131558512;
    public static final int common_google_play_services_unsupported_text = 2131558513;
    public static final int common_google_play_services_update_button = 2131558514;
    public static final int common_google_play_services_update_text = 2131558515;
    public static final int common_google_play_services_update_title = 2131558516;
    public static final int common_google_play_services_updating_text = 2131558517;
    public static final int common_google_play_services_wear_update_text = 2131558518;
    public static final int common_open_on_phone = 2131558519;
    public static final int common_signin_button_text = 2131558520;
    public static final int common_signin_button_text_long = 2131558521;
    /**
     * The seven ids from 2131558522 to 2131558528 have no constant.
     */
    public static final int data_off = 2131558529;
    public static final int data_on = 2131558530;
    public static final int favorite_up_to_9 = 2131558531;
    public static final int feedback_content = 2131558532;
    public static final int feedback_title = 2131558533;
    public static final int flash_off = 2131558534;
    public static final int flash_on = 2131558535;
    public static final int frequent = 2131558536;
    public static final int message_install_failed = 2131558538;
    public static final int message_overlay_failed = 2131558539;
    public static final int message_permission_always_failed = 2131558540;
    public static final int message_permission_rationale = 2131558541;
    /**
     * The nine ids from 2131558542 to 2131558550 before this one and the five from 2131558552 to
     * 2131558556 after it have no constant.
     */
    public static final int ok_title = 2131558551;
    public static final int permission_name_calendar = 2131558557;
    public static final int permission_name_camera = 2131558558;
    public static final int permission_name_contacts = 2131558559;
    public static final int permission_name_location = 2131558560;
    public static final int permission_name_microphone = 2131558561;
    public static final int permission_name_phone = 2131558562;
    public static final int permission_name_sensors = 2131558563;
    public static final int permission_name_sms = 2131558564;
    public static final int permission_name_storage = 2131558565;
    /**
     * The nine ids from 2131558566 to 2131558574 have no constant.
     */
    public static final int recent = 2131558575;
    public static final int request_windows_content = 2131558576;
    public static final int request_windows_nev = 2131558577;
    public static final int request_windows_pos = 2131558578;
    public static final int request_windows_title = 2131558579;
    public static final int resume = 2131558580;
    public static final int s1 = 2131558581;
    public static final int s2 = 2131558582;
    public static final int s3 = 2131558583;
    public static final int s4 = 2131558584;
    public static final int s5 = 2131558585;
    public static final int s6 = 2131558586;
    public static final int s7 = 2131558587;
    public static final int scene_mode_0 = 2131558588;
    public static final int scene_mode_1 = 2131558589;
    public static final int scene_mode_2 = 2131558590;
    public static final int search_menu_title = 2131558591;
    public static final int setting = 2131558592;
    /**
     * The six ids from 2131558593 to 2131558598 have no constant.
     */
    public static final int status_bar_notification_info_overflow = 2131558599;
    /**
     * The swipe_ group runs unbroken from 2131558600 to 2131558650, and the time_ entries continue
     * the run.
     */
    public static final int swipe_active_area = 2131558600;
    public static final int swipe_advanced_setting = 2131558601;
    public static final int swipe_alarm = 2131558602;
    public static final int swipe_alarm_title = 2131558603;
    public static final int swipe_area_type0 = 2131558604;
    public static final int swipe_area_type1 = 2131558605;
    public static final int swipe_area_type2 = 2131558606;
    public static final int swipe_autorotation = 2131558607;
    public static final int swipe_autorotation_title = 2131558608;
    public static final int swipe_bluetooth = 2131558609;
    public static final int swipe_bluetooth_title = 2131558610;
    public static final int swipe_calculator = 2131558611;
    public static final int swipe_calculator_title = 2131558612;
    public static final int swipe_calendar = 2131558613;
    public static final int swipe_calendar_title = 2131558614;
    public static final int swipe_camere = 2131558615;
    public static final int swipe_camere_title = 2131558616;
    public static final int swipe_data = 2131558617;
    public static final int swipe_data_title = 2131558618;
    public static final int swipe_edit_header_title = 2131558619;
    public static final int swipe_flash = 2131558620;
    public static final int swipe_flash_title = 2131558621;
    public static final int swipe_flightmode = 2131558622;
    public static final int swipe_flightmode_title = 2131558623;
    public static final int swipe_for = 2131558624;
    public static final int swipe_for_type0 = 2131558625;
    public static final int swipe_for_type1 = 2131558626;
    public static final int swipe_mute = 2131558627;
    public static final int swipe_mute_title = 2131558628;
    public static final int swipe_nitification_content = 2131558629;
    public static final int swipe_nitification_title = 2131558630;
    public static final int swipe_open_type = 2131558631;
    public static final int swipe_open_type0 = 2131558632;
    public static final int swipe_open_type1 = 2131558633;
    public static final int swipe_screenbrightness = 2131558634;
    public static final int swipe_screenbrightness_title = 2131558635;
    public static final int swipe_screenlock = 2131558636;
    public static final int swipe_screenlock_title = 2131558637;
    public static final int swipe_setting = 2131558638;
    public static final int swipe_setting_title = 2131558639;
    public static final int swipe_speeder = 2131558640;
    public static final int swipe_speeder_title = 2131558641;
    public static final int swipe_swipesetting = 2131558642;
    public static final int swipe_swipesetting_title = 2131558643;
    public static final int swipe_toggle = 2131558644;
    public static final int swipe_whitelist = 2131558645;
    public static final int swipe_whitelist_des = 2131558646;
    public static final int swipe_whitelist_item_unlauncher = 2131558647;
    public static final int swipe_whitelist_title = 2131558648;
    public static final int swipe_wifi = 2131558649;
    public static final int swipe_wifi_title = 2131558650;
    /**
     * Names sort as text, not as numbers, so time_120 comes before time_15 and time_1800 before
     * time_30.
     */
    public static final int time_120 = 2131558651;
    public static final int time_15 = 2131558652;
    public static final int time_1800 = 2131558653;
    public static final int time_30 = 2131558654;
    public static final int time_300 = 2131558655;
    public static final int time_60 = 2131558656;
    public static final int time_600 = 2131558657;
    public static final int title_dialog = 2131558658;
    public static final int toolbox = 2131558659;
    /**
     * The three ids from 2131558660 to 2131558662 have no constant.
     */
    public static final int wifi_off = 2131558663;
    public static final int wifi_on = 2131558664;

    static {
        // Runs once when the class is initialized; the value falls between ad_close and
        // ad_user_recommend, so that run stays unbroken.
        ad_system_cache = 2131558453;
    }
}
