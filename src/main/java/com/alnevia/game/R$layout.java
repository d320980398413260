/*
 * Maps each layout resource name to the int ID that Android's resource system gives it, so code
 * can pass R$layout.custom_dialog to LayoutInflater.inflate or Activity.setContentView instead of
 * a raw number. Every field is a compile-time constant. The values rise strictly from top to
 * bottom in the same order as the names sort, from 2131623937 to 2131624691, so every value is
 * distinct. No field depends on another, no code runs beyond holding the numbers, and the private
 * constructor keeps the class from being instantiated.
 */
package com.alnevia.game;

/**
 * The class name contains a dollar sign, which Java allows in identifiers, so source refers to
 * these constants as R$layout.name. The IDs here name layout resources only and cannot stand in
 * for the IDs in the R$menu, R$plurals, R$raw or R$xml classes, which name other resource types.
 * Passing an ID that has no matching resource in the packaged app makes the resource lookup throw
 * Resources.NotFoundException.
 */
public final class R$layout {
    /**
     * Each field is a static final int with a literal initializer, so javac copies the value into
     * every class that reads it. After changing a number here, every referencing class must be
     * recompiled or it keeps the old value. The same property lets these names serve as case
     * labels in a switch on a layout ID. The 28 abc_ entries starting here take every value from
     * 2131623937 to 2131623964 with no gap.
     */
    public static final int abc_action_bar_title_item = 2131623937;
    public static final int abc_action_bar_up_container = 2131623938;
    public static final int abc_action_menu_item_layout = 2131623939;
    public static final int abc_action_menu_layout = 2131623940;
    public static final int abc_action_mode_bar = 2131623941;
    public static final int abc_action_mode_close_item_material = 2131623942;
    public static final int abc_activity_chooser_view = 2131623943;
    public static final int abc_activity_chooser_view_list_item = 2131623944;
    public static final int abc_alert_dialog_button_bar_material = 2131623945;
    public static final int abc_alert_dialog_material = 2131623946;
    public static final int abc_alert_dialog_title_material = 2131623947;
    public static final int abc_cascading_menu_item_layout = 2131623948;
    public static final int abc_dialog_title_material = 2131623949;
    public static final int abc_expanded_menu_layout = 2131623950;
    public static final int abc_list_menu_item_checkbox = 2131623951;
    public static final int abc_list_menu_item_icon = 2131623952;
    public static final int abc_list_menu_item_layout = 2131623953;
    public static final int abc_list_menu_item_radio = 2131623954;
    public static final int abc_popup_menu_header_item_layout = 2131623955;
    public static final int abc_popup_menu_item_layout = 2131623956;
    public static final int abc_screen_content_include = 2131623957;
    public static final int abc_screen_simple = 2131623958;
    public static final int abc_screen_simple_overlay_action_mode = 2131623959;
    public static final int abc_screen_toolbar = 2131623960;
    public static final int abc_search_dropdown_item_icons_2line = 2131623961;
    public static final int abc_search_view = 2131623962;
    public static final int abc_select_dialog_material = 2131623963;
    public static final int abc_tooltip = 2131623964;
    /**
     * After abc_tooltip at 2131623964 the sequence jumps to 2131623993, and again to 2131624018
     * for activity_webview, so the numbering has holes and no ID may be computed from another by
     * adding an offset.
     */
    public static final int activity_nvs_decoder = 2131623993;
    public static final int activity_webview = 2131624018;
    /**
     * ad_jumper_activity_gp_loading (2131624019) directly follows activity_webview (2131624018),
     * but adjacent values still name two unrelated resources; nearness of numbers carries no
     * meaning for callers.
     */
    public static final int ad_jumper_activity_gp_loading = 2131624019;
    /**
     * The twelve applovin_ entries take 2131624024 through 2131624035 without a gap. The eleven
     * whose names start with applovin_exo_ repeat, suffix for suffix, the exo_ entries further
     * down, yet each pair has its own ID. For example, applovin_exo_player_view is 2131624026
     * while exo_player_view is 2131624148, so the two names never refer to the same resource.
     */
    public static final int applovin_exo_list_divider = 2131624024;
    public static final int applovin_exo_player_control_view = 2131624025;
    public static final int applovin_exo_player_view = 2131624026;
    public static final int applovin_exo_styled_player_control_ffwd_button = 2131624027;
    public static final int applovin_exo_styled_player_control_rewind_button = 2131624028;
    public static final int applovin_exo_styled_player_control_view = 2131624029;
    public static final int applovin_exo_styled_player_view = 2131624030;
    public static final int applovin_exo_styled_settings_list = 2131624031;
    public static final int applovin_exo_styled_settings_list_item = 2131624032;
    public static final int applovin_exo_styled_sub_settings_list_item = 2131624033;
    public static final int applovin_exo_track_selection_dialog = 2131624034;
    public static final int applovin_native_ad_media_view = 2131624035;
    /**
     * The two browser_ entries, 2131624041 and 2131624042, sit between the applovin_ run and the
     * columbus_ run with gaps on both sides.
     */
    public static final int browser_actions_context_menu_page = 2131624041;
    public static final int browser_actions_context_menu_row = 2131624042;
    /**
     * The eight columbus_ entries run without gaps from 2131624045 to 2131624052.
     * columbus_reward_controller, columbus_reward_controller_2 and
     * columbus_reward_controller_landscape are three separate resources, so picking among them is
     * left to the calling code, not to anything in this class.
     */
    public static final int columbus_ad_activity = 2131624045;
    public static final int columbus_player_controller = 2131624046;
    public static final int columbus_player_mask = 2131624047;
    public static final int columbus_player_reward_close_dialog = 2131624048;
    public static final int columbus_player_tiny_extra = 2131624049;
    public static final int columbus_reward_controller = 2131624050;
    public static final int columbus_reward_controller_2 = 2131624051;
    public static final int columbus_reward_controller_landscape = 2131624052;
    /**
     * custom_dialog (2131624065) and default_player_ui (2131624070) are single entries with no
     * neighbours sharing their prefix.
     */
    public static final int custom_dialog = 2131624065;
    public static final int default_player_ui = 2131624070;
    /**
     * The fifteen design_ entries occupy 2131624073 through 2131624087 with no gaps. A caller
     * inflating any of them gets whatever root view that XML declares, so the Java type to cast
     * the result to is fixed by the XML, not by the int here.
     */
    public static final int design_bottom_navigation_item = 2131624073;
    public static final int design_bottom_sheet_dialog = 2131624074;
    public static final int design_layout_snackbar = 2131624075;
    public static final int design_layout_snackbar_include = 2131624076;
    public static final int design_layout_tab_icon = 2131624077;
    public static final int design_layout_tab_text = 2131624078;
    public static final int design_menu_item_action_area = 2131624079;
    public static final int design_navigation_item = 2131624080;
    public static final int design_navigation_item_header = 2131624081;
    public static final int design_navigation_item_separator = 2131624082;
    public static final int design_navigation_item_subheader = 2131624083;
    public static final int design_navigation_menu = 2131624084;
    public static final int design_navigation_menu_item = 2131624085;
    public static final int design_text_input_end_icon = 2131624086;
    public static final int design_text_input_start_icon = 2131624087;
    public static final int dialog_connect_overtime = 2131624097;
    /**
     * edit_dialog and edit_dialog_content hold the adjacent values 2131624136 and 2131624137, but
     * each is a layout resource in its own right with its own ID. dialog_connect_overtime, just
     * above, sits 39 numbers lower at 2131624097.
     */
    public static final int edit_dialog = 2131624136;
    public static final int edit_dialog_content = 2131624137;
    /**
     * The eleven exo_ entries take 2131624146 through 2131624156 and are followed directly by
     * expand_button at 2131624157, which continues the same run even though its name has a
     * different prefix.
     */
    public static final int exo_list_divider = 2131624146;
    public static final int exo_player_control_view = 2131624147;
    public static final int exo_player_view = 2131624148;
    public static final int exo_styled_player_control_ffwd_button = 2131624149;
    public static final int exo_styled_player_control_rewind_button = 2131624150;
    public static final int exo_styled_player_control_view = 2131624151;
    public static final int exo_styled_player_view = 2131624152;
    public static final int exo_styled_settings_list = 2131624153;
    public static final int exo_styled_settings_list_item = 2131624154;
    public static final int exo_styled_sub_settings_list_item = 2131624155;
    public static final int exo_track_selection_dialog = 2131624156;
    public static final int expand_button = 2131624157;
    /**
     * The seven entries from game_back_layout to layout_game_video_play_view are spread from
     * 2131624220 to 2131624320 with wide gaps, for example 2131624248 for item_game_back and then
     * 2131624316 for layout_filter_tab_view.
     */
    public static final int game_back_layout = 2131624220;
    public static final int game_center_float = 2131624221;
    public static final int image_frame = 2131624227;
    public static final int item_game_back = 2131624248;
    public static final int layout_filter_tab_view = 2131624316;
    public static final int layout_game_player = 2131624319;
    public static final int layout_game_video_play_view = 2131624320;
    /**
     * The four m3_ entries (2131624359 to 2131624362) and the fourteen material_ entries after
     * them (2131624363 to 2131624376) form one unbroken run of eighteen values.
     */
    public static final int m3_alert_dialog = 2131624359;
    public static final int m3_alert_dialog_actions = 2131624360;
    public static final int m3_alert_dialog_title = 2131624361;
    public static final int m3_auto_complete_simple_item = 2131624362;
    public static final int material_chip_input_combo = 2131624363;
    public static final int material_clock_display = 2131624364;
    public static final int material_clock_display_divider = 2131624365;
    public static final int material_clock_period_toggle = 2131624366;
    public static final int material_clock_period_toggle_land = 2131624367;
    public static final int material_clockface_textview = 2131624368;
    public static final int material_clockface_view = 2131624369;
    public static final int material_radial_view_group = 2131624370;
    public static final int material_textinput_timepicker = 2131624371;
    public static final int material_time_chip = 2131624372;
    public static final int material_time_input = 2131624373;
    public static final int material_timepicker = 2131624374;
    public static final int material_timepicker_dialog = 2131624375;
    public static final int material_timepicker_textinput_display = 2131624376;
    /**
     * The twelve max_ entries take 2131624377 through 2131624388, and mdtb_interstitial_ad follows
     * at 2131624389. The next value, for mediation_debugger_activity, skips to 2131624392.
     */
    public static final int max_hybrid_native_ad_view = 2131624377;
    public static final int max_native_ad_banner_icon_and_text_layout = 2131624378;
    public static final int max_native_ad_banner_view = 2131624379;
    public static final int max_native_ad_leader_view = 2131624380;
    public static final int max_native_ad_media_banner_view = 2131624381;
    public static final int max_native_ad_medium_template_1 = 2131624382;
    public static final int max_native_ad_mrec_view = 2131624383;
    public static final int max_native_ad_recycler_view_item = 2131624384;
    public static final int max_native_ad_small_template_1 = 2131624385;
    public static final int max_native_ad_vertical_banner_view = 2131624386;
    public static final int max_native_ad_vertical_leader_view = 2131624387;
    public static final int max_native_ad_vertical_media_banner_view = 2131624388;
    public static final int mdtb_interstitial_ad = 2131624389;
    /**
     * The eight mediation_debugger_ entries run from 2131624392 to 2131624399, and the five mint_
     * entries continue without a break from 2131624400 to 2131624404.
     */
    public static final int mediation_debugger_activity = 2131624392;
    public static final int mediation_debugger_ad_unit_detail_activity = 2131624393;
    public static final int mediation_debugger_list_item_detail = 2131624394;
    public static final int mediation_debugger_list_item_right_detail = 2131624395;
    public static final int mediation_debugger_list_section = 2131624396;
    public static final int mediation_debugger_list_section_centered = 2131624397;
    public static final int mediation_debugger_list_view = 2131624398;
    public static final int mediation_debugger_multi_ad_activity = 2131624399;
    public static final int mint_admob_video_ad_layout = 2131624400;
    public static final int mint_inmobi_video_ad_layout = 2131624401;
    public static final int mint_layout_ad_surface_ended = 2131624402;
    public static final int mint_layout_ad_surface_showing = 2131624403;
    public static final int mint_native_video_ad_layout = 2131624404;
    /**
     * The 64 miuix_appcompat_ entries are the largest group in the class and take every value from
     * 2131624405 to 2131624468. The seven miuix_sbl_ entries that follow continue the run up to
     * 2131624475.
     */
    public static final int miuix_appcompat_action_bar_expanded_menu_layout = 2131624405;
    public static final int miuix_appcompat_action_bar_home = 2131624406;
    public static final int miuix_appcompat_action_bar_immersion = 2131624407;
    public static final int miuix_appcompat_action_bar_list_menu_item_layout = 2131624408;
    public static final int miuix_appcompat_action_bar_tab = 2131624409;
    public static final int miuix_appcompat_action_bar_tab_expand = 2131624410;
    public static final int miuix_appcompat_action_bar_tab_secondary = 2131624411;
    public static final int miuix_appcompat_action_bar_tabbar = 2131624412;
    public static final int miuix_appcompat_action_bar_tabbar_collapse_secondary = 2131624413;
    public static final int miuix_appcompat_action_bar_tabbar_expand = 2131624414;
    public static final int miuix_appcompat_action_bar_tabbar_secondary = 2131624415;
    public static final int miuix_appcompat_action_bar_title_up = 2131624416;
    public static final int miuix_appcompat_action_menu_item_child_layout = 2131624417;
    public static final int miuix_appcompat_action_menu_item_layout = 2131624418;
    public static final int miuix_appcompat_action_menu_layout = 2131624419;
    public static final int miuix_appcompat_action_mode_menu_item_layout = 2131624420;
    public static final int miuix_appcompat_action_mode_title_item = 2131624421;
    public static final int miuix_appcompat_alert_dialog = 2131624422;
    public static final int miuix_appcompat_alert_dialog_content = 2131624423;
    public static final int miuix_appcompat_alert_dialog_progress = 2131624424;
    public static final int miuix_appcompat_arrow_popup_view = 2131624425;
    public static final int miuix_appcompat_date_picker = 2131624426;
    public static final int miuix_appcompat_date_picker_dialog = 2131624427;
    public static final int miuix_appcompat_date_time_picker = 2131624428;
    public static final int miuix_appcompat_datetime_picker_dialog = 2131624429;
    public static final int miuix_appcompat_drop_down_popup_list = 2131624430;
    public static final int miuix_appcompat_edit_mode_title = 2131624431;
    public static final int miuix_appcompat_expanded_menu_layout = 2131624432;
    public static final int miuix_appcompat_filter_sort_tab_view = 2131624433;
    public static final int miuix_appcompat_guide_popup_content_view = 2131624434;
    public static final int miuix_appcompat_guide_popup_text_view = 2131624435;
    public static final int miuix_appcompat_guide_popup_view = 2131624436;
    public static final int miuix_appcompat_immersion_popup_menu_item = 2131624437;
    public static final int miuix_appcompat_list_menu_item_checkbox = 2131624438;
    public static final int miuix_appcompat_list_menu_item_icon = 2131624439;
    public static final int miuix_appcompat_list_menu_item_layout = 2131624440;
    public static final int miuix_appcompat_list_menu_item_radio = 2131624441;
    public static final int miuix_appcompat_list_popup_list = 2131624442;
    public static final int miuix_appcompat_number_picker_layout = 2131624443;
    public static final int miuix_appcompat_overflow_popup_menu_item_layout = 2131624444;
    public static final int miuix_appcompat_popup_menu_item = 2131624445;
    public static final int miuix_appcompat_popup_menu_item_layout = 2131624446;
    public static final int miuix_appcompat_progress_dialog = 2131624447;
    public static final int miuix_appcompat_screen_action_bar = 2131624448;
    public static final int miuix_appcompat_screen_action_bar_contentmask_layout = 2131624449;
    public static final int miuix_appcompat_screen_action_bar_context_layout = 2131624450;
    public static final int miuix_appcompat_screen_action_bar_movable = 2131624451;
    public static final int miuix_appcompat_screen_action_bar_searchmask_layout = 2131624452;
    public static final int miuix_appcompat_screen_action_bar_split_layout = 2131624453;
    public static final int miuix_appcompat_screen_simple = 2131624454;
    public static final int miuix_appcompat_search_action_mode_view = 2131624455;
    public static final int miuix_appcompat_search_stub = 2131624456;
    public static final int miuix_appcompat_select_dialog = 2131624457;
    public static final int miuix_appcompat_select_dialog_item = 2131624458;
    public static final int miuix_appcompat_select_dialog_multichoice = 2131624459;
    public static final int miuix_appcompat_select_dialog_singlechoice = 2131624460;
    public static final int miuix_appcompat_select_dropdown_popup_singlechoice = 2131624461;
    public static final int miuix_appcompat_simple_spinner_dropdown_item = 2131624462;
    public static final int miuix_appcompat_simple_spinner_layout = 2131624463;
    public static final int miuix_appcompat_simple_spinner_layout_integrated = 2131624464;
    public static final int miuix_appcompat_spiner_dropdown_view_double_line = 2131624465;
    public static final int miuix_appcompat_spinner_dropdown_checkable_item = 2131624466;
    public static final int miuix_appcompat_time_picker = 2131624467;
    public static final int miuix_appcompat_time_picker_dialog = 2131624468;
    public static final int miuix_sbl_simple_indicator = 2131624469;
    public static final int miuix_sbl_trigger_base_layout = 2131624470;
    public static final int miuix_sbl_trigger_layout = 2131624471;
    public static final int miuix_sbl_trigger_loading_progress = 2131624472;
    public static final int miuix_sbl_trigger_tracking_progress = 2131624473;
    public static final int miuix_sbl_trigger_tracking_progress_label = 2131624474;
    public static final int miuix_sbl_trigger_up_layout = 2131624475;
    /**
     * The thirty mtrl_ entries run without a gap from 2131624476 to 2131624505, directly after the
     * last miuix_sbl_ value.
     */
    public static final int mtrl_alert_dialog = 2131624476;
    public static final int mtrl_alert_dialog_actions = 2131624477;
    public static final int mtrl_alert_dialog_title = 2131624478;
    public static final int mtrl_alert_select_dialog_item = 2131624479;
    public static final int mtrl_alert_select_dialog_multichoice = 2131624480;
    public static final int mtrl_alert_select_dialog_singlechoice = 2131624481;
    public static final int mtrl_auto_complete_simple_item = 2131624482;
    public static final int mtrl_calendar_day = 2131624483;
    public static final int mtrl_calendar_day_of_week = 2131624484;
    public static final int mtrl_calendar_days_of_week = 2131624485;
    public static final int mtrl_calendar_horizontal = 2131624486;
    public static final int mtrl_calendar_month = 2131624487;
    public static final int mtrl_calendar_month_labeled = 2131624488;
    public static final int mtrl_calendar_month_navigation = 2131624489;
    public static final int mtrl_calendar_months = 2131624490;
    public static final int mtrl_calendar_vertical = 2131624491;
    public static final int mtrl_calendar_year = 2131624492;
    public static final int mtrl_layout_snackbar = 2131624493;
    public static final int mtrl_layout_snackbar_include = 2131624494;
    public static final int mtrl_navigation_rail_item = 2131624495;
    public static final int mtrl_picker_actions = 2131624496;
    public static final int mtrl_picker_dialog = 2131624497;
    public static final int mtrl_picker_fullscreen = 2131624498;
    public static final int mtrl_picker_header_dialog = 2131624499;
    public static final int mtrl_picker_header_fullscreen = 2131624500;
    public static final int mtrl_picker_header_selection_text = 2131624501;
    public static final int mtrl_picker_header_title_text = 2131624502;
    public static final int mtrl_picker_header_toggle = 2131624503;
    public static final int mtrl_picker_text_input_date = 2131624504;
    public static final int mtrl_picker_text_input_date_range = 2131624505;
    /**
     * news_flow_load_more (2131624513) stands alone between the mtrl_ run and the notification_
     * group.
     */
    public static final int news_flow_load_more = 2131624513;
    /**
     * The fifteen notification_ entries are not contiguous: they sit at 2131624517 to 2131624518,
     * 2131624523 to 2131624524 and 2131624529 to 2131624539. Their count therefore cannot be taken
     * from the spread of first and last values, which are 22 apart for 15 fields.
     */
    public static final int notification_action = 2131624517;
    public static final int notification_action_tombstone = 2131624518;
    public static final int notification_media_action = 2131624523;
    public static final int notification_media_cancel_action = 2131624524;
    public static final int notification_template_big_media = 2131624529;
    public static final int notification_template_big_media_custom = 2131624530;
    public static final int notification_template_big_media_narrow = 2131624531;
    public static final int notification_template_big_media_narrow_custom = 2131624532;
    public static final int notification_template_custom_big = 2131624533;
    public static final int notification_template_icon_group = 2131624534;
    public static final int notification_template_lines_media = 2131624535;
    public static final int notification_template_media = 2131624536;
    public static final int notification_template_media_custom = 2131624537;
    public static final int notification_template_part_chronometer = 2131624538;
    public static final int notification_template_part_time = 2131624539;
    /**
     * The eleven player_layout_ entries run from 2131624545 to 2131624555 with no gaps.
     */
    public static final int player_layout_controller_view = 2131624545;
    public static final int player_layout_cover = 2131624546;
    public static final int player_layout_data_traffic = 2131624547;
    public static final int player_layout_end = 2131624548;
    public static final int player_layout_error = 2131624549;
    public static final int player_layout_new_loading = 2131624550;
    public static final int player_layout_new_loading_tab_style = 2131624551;
    public static final int player_layout_play_view = 2131624552;
    public static final int player_layout_play_view_light_with_surface = 2131624553;
    public static final int player_layout_player = 2131624554;
    public static final int player_layout_player_simple = 2131624555;
    /**
     * The sixteen preference entries spread over 2131624561 to 2131624579. The numbers 2131624564,
     * 2131624571 and 2131624574 are absent, leaving 16 fields across 19 numbers.
     */
    public static final int preference = 2131624561;
    public static final int preference_category = 2131624562;
    public static final int preference_category_material = 2131624563;
    public static final int preference_dialog_edittext = 2131624565;
    public static final int preference_dropdown = 2131624566;
    public static final int preference_dropdown_material = 2131624567;
    public static final int preference_information = 2131624568;
    public static final int preference_information_material = 2131624569;
    public static final int preference_list_fragment = 2131624570;
    public static final int preference_material = 2131624572;
    public static final int preference_recyclerview = 2131624573;
    public static final int preference_widget_checkbox = 2131624575;
    public static final int preference_widget_seekbar = 2131624576;
    public static final int preference_widget_seekbar_material = 2131624577;
    public static final int preference_widget_switch = 2131624578;
    public static final int preference_widget_switch_compat = 2131624579;
    /**
     * The three select_dialog_ entries take 2131624584 to 2131624586, and
     * support_simple_spinner_dropdown_item then jumps by 50 to 2131624636.
     */
    public static final int select_dialog_item_material = 2131624584;
    public static final int select_dialog_multichoice_material = 2131624585;
    public static final int select_dialog_singlechoice_material = 2131624586;
    public static final int support_simple_spinner_dropdown_item = 2131624636;
    /**
     * The eleven test_ entries (2131624640 to 2131624650) and the five text_view_ entries
     * (2131624651 to 2131624655) form one unbroken run of sixteen values.
     */
    public static final int test_action_chip = 2131624640;
    public static final int test_chip_zero_corner_radius = 2131624641;
    public static final int test_design_checkbox = 2131624642;
    public static final int test_design_radiobutton = 2131624643;
    public static final int test_exposed_dropdown_menu = 2131624644;
    public static final int test_navigation_bar_item_layout = 2131624645;
    public static final int test_reflow_chipgroup = 2131624646;
    public static final int test_toolbar = 2131624647;
    public static final int test_toolbar_custom_background = 2131624648;
    public static final int test_toolbar_elevation = 2131624649;
    public static final int test_toolbar_surface = 2131624650;
    public static final int text_view_with_line_height_from_appearance = 2131624651;
    public static final int text_view_with_line_height_from_layout = 2131624652;
    public static final int text_view_with_line_height_from_style = 2131624653;
    public static final int text_view_with_theme_line_height = 2131624654;
    public static final int text_view_without_line_height = 2131624655;
    /**
     * The two view_stub_ entries hold the largest values in the class, 2131624690 and 2131624691,
     * 35 above text_view_without_line_height.
     */
    public static final int view_stub_play_progress_bar = 2131624690;
    public static final int view_stub_progress_bar = 2131624691;

    /**
     * With the class final and its only constructor private, no instance or subclass can be made
     * outside it, so the class is used only through its static fields.
     */
    private R$layout() {
    }
}
