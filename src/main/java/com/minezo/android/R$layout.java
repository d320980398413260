/*
 * Holds one int id per layout resource as a public static final field, each marked @LayoutRes.
 * Most fields are constant variables set at their declaration, so the compiler copies their
 * numbers into each class that reads them, and such a reader keeps the old number until it is
 * recompiled. Thirteen fields have no initializer and are set in the static block at the end, so
 * readers load them from this class at run time, after the JVM has initialised it. The private
 * constructor leaves the class as a holder of static values only.
 */
package com.minezo.android;

import androidx.annotation.LayoutRes;

public final class R$layout {

    @LayoutRes
    public static final int abc_action_bar_title_item = 2131623937;

    /**
     * Values in this first run rise by exactly one per field, from 2131623937 to 2131623964 at
     * abc_tooltip, but the sequence has gaps further down, so code must never derive one layout id
     * by adding an offset to another; each id has to be read from its own field.
     */
    @LayoutRes
    public static final int abc_action_bar_up_container = 2131623938;

    @LayoutRes
    public static final int abc_action_menu_item_layout = 2131623939;

    @LayoutRes
    public static final int abc_action_menu_layout = 2131623940;

    @LayoutRes
    public static final int abc_action_mode_bar = 2131623941;

    @LayoutRes
    public static final int abc_action_mode_close_item_material = 2131623942;

    @LayoutRes
    public static final int abc_activity_chooser_view = 2131623943;

    @LayoutRes
    public static final int abc_activity_chooser_view_list_item = 2131623944;

    @LayoutRes
    public static final int abc_alert_dialog_button_bar_material = 2131623945;

    @LayoutRes
    public static final int abc_alert_dialog_material = 2131623946;

    @LayoutRes
    public static final int abc_alert_dialog_title_material = 2131623947;

    @LayoutRes
    public static final int abc_cascading_menu_item_layout = 2131623948;

    @LayoutRes
    public static final int abc_dialog_title_material = 2131623949;

    @LayoutRes
    public static final int abc_expanded_menu_layout = 2131623950;

    @LayoutRes
    public static final int abc_list_menu_item_checkbox = 2131623951;

    @LayoutRes
    public static final int abc_list_menu_item_icon = 2131623952;

    @LayoutRes
    public static final int abc_list_menu_item_layout = 2131623953;

    @LayoutRes
    public static final int abc_list_menu_item_radio = 2131623954;

    @LayoutRes
    public static final int abc_popup_menu_header_item_layout = 2131623955;

    @LayoutRes
    public static final int abc_popup_menu_item_layout = 2131623956;

    @LayoutRes
    public static final int abc_screen_content_include = 2131623957;

    @LayoutRes
    public static final int abc_screen_simple = 2131623958;

    @LayoutRes
    public static final int abc_screen_simple_overlay_action_mode = 2131623959;

    @LayoutRes
    public static final int abc_screen_toolbar = 2131623960;

    @LayoutRes
    public static final int abc_search_dropdown_item_icons_2line = 2131623961;

    @LayoutRes
    public static final int abc_search_view = 2131623962;

    @LayoutRes
    public static final int abc_select_dialog_material = 2131623963;

    @LayoutRes
    public static final int abc_tooltip = 2131623964;

    /**
     * The values jump here from 2131623964 to 2131623993, the first of several gaps in this class;
     * field order follows value order all the way down, including the fields set in the static
     * block.
     */
    @LayoutRes
    public static final int activity_nvs_decoder = 2131623993;

    @LayoutRes
    public static final int ad_jumper_activity_gp_loading = 2131624019;

    @LayoutRes
    public static final int applovin_exo_list_divider = 2131624024;

    @LayoutRes
    public static final int applovin_exo_player_control_view = 2131624025;

    @LayoutRes
    public static final int applovin_exo_player_view = 2131624026;

    @LayoutRes
    public static final int applovin_exo_styled_player_control_ffwd_button = 2131624027;

    @LayoutRes
    public static final int applovin_exo_styled_player_control_rewind_button = 2131624028;

    @LayoutRes
    public static final int applovin_exo_styled_player_control_view = 2131624029;

    @LayoutRes
    public static final int applovin_exo_styled_player_view = 2131624030;

    @LayoutRes
    public static final int applovin_exo_styled_settings_list = 2131624031;

    @LayoutRes
    public static final int applovin_exo_styled_settings_list_item = 2131624032;

    @LayoutRes
    public static final int applovin_exo_styled_sub_settings_list_item = 2131624033;

    @LayoutRes
    public static final int applovin_exo_track_selection_dialog = 2131624034;

    @LayoutRes
    public static final int applovin_native_ad_media_view = 2131624035;

    @LayoutRes
    public static final int browser_actions_context_menu_page = 2131624041;

    @LayoutRes
    public static final int browser_actions_context_menu_row = 2131624042;

    @LayoutRes
    public static final int columbus_ad_activity = 2131624045;

    @LayoutRes
    public static final int columbus_player_controller = 2131624046;

    @LayoutRes
    public static final int columbus_player_mask = 2131624047;

    @LayoutRes
    public static final int columbus_player_reward_close_dialog = 2131624048;

    @LayoutRes
    public static final int columbus_player_tiny_extra = 2131624049;

    @LayoutRes
    public static final int columbus_reward_controller = 2131624050;

    @LayoutRes
    public static final int columbus_reward_controller_2 = 2131624051;

    @LayoutRes
    public static final int columbus_reward_controller_landscape = 2131624052;

    @LayoutRes
    public static final int custom_dialog = 2131624065;

    /**
     * Having no initializer, this is a blank final that the static block sets to 2131624070, not a
     * compile-time constant. Each read goes through the field at run time and makes the JVM
     * initialise R$layout first if it has not been initialised yet. It cannot serve as a switch
     * case label, because case labels need constant expressions. By value it still sits between
     * custom_dialog (2131624065) and design_bottom_navigation_item (2131624073).
     */
    @LayoutRes
    public static final int default_player_ui;

    /**
     * Constant fields resume here; callers hold these only as literal numbers after compilation,
     * so editing one of these values has no effect on classes that are not recompiled.
     */
    @LayoutRes
    public static final int design_bottom_navigation_item = 2131624073;

    @LayoutRes
    public static final int design_bottom_sheet_dialog = 2131624074;

    @LayoutRes
    public static final int design_layout_snackbar = 2131624075;

    @LayoutRes
    public static final int design_layout_snackbar_include = 2131624076;

    @LayoutRes
    public static final int design_layout_tab_icon = 2131624077;

    @LayoutRes
    public static final int design_layout_tab_text = 2131624078;

    @LayoutRes
    public static final int design_menu_item_action_area = 2131624079;

    @LayoutRes
    public static final int design_navigation_item = 2131624080;

    @LayoutRes
    public static final int design_navigation_item_header = 2131624081;

    @LayoutRes
    public static final int design_navigation_item_separator = 2131624082;

    @LayoutRes
    public static final int design_navigation_item_subheader = 2131624083;

    @LayoutRes
    public static final int design_navigation_menu = 2131624084;

    @LayoutRes
    public static final int design_navigation_menu_item = 2131624085;

    @LayoutRes
    public static final int design_text_input_end_icon = 2131624086;

    @LayoutRes
    public static final int design_text_input_start_icon = 2131624087;

    /**
     * Another gap: values go from 2131624087 on the field above to 2131624146 here, then rise by
     * one through this group to 2131624157 at expand_button.
     */
    @LayoutRes
    public static final int exo_list_divider = 2131624146;

    @LayoutRes
    public static final int exo_player_control_view = 2131624147;

    @LayoutRes
    public static final int exo_player_view = 2131624148;

    @LayoutRes
    public static final int exo_styled_player_control_ffwd_button = 2131624149;

    @LayoutRes
    public static final int exo_styled_player_control_rewind_button = 2131624150;

    @LayoutRes
    public static final int exo_styled_player_control_view = 2131624151;

    @LayoutRes
    public static final int exo_styled_player_view = 2131624152;

    @LayoutRes
    public static final int exo_styled_settings_list = 2131624153;

    @LayoutRes
    public static final int exo_styled_settings_list_item = 2131624154;

    @LayoutRes
    public static final int exo_styled_sub_settings_list_item = 2131624155;

    @LayoutRes
    public static final int exo_track_selection_dialog = 2131624156;

    @LayoutRes
    public static final int expand_button = 2131624157;

    @LayoutRes
    public static final int image_frame = 2131624227;

    @LayoutRes
    public static final int max_hybrid_native_ad_view = 2131624377;

    @LayoutRes
    public static final int max_native_ad_banner_icon_and_text_layout = 2131624378;

    @LayoutRes
    public static final int max_native_ad_banner_view = 2131624379;

    @LayoutRes
    public static final int max_native_ad_leader_view = 2131624380;

    @LayoutRes
    public static final int max_native_ad_media_banner_view = 2131624381;

    @LayoutRes
    public static final int max_native_ad_medium_template_1 = 2131624382;

    @LayoutRes
    public static final int max_native_ad_mrec_view = 2131624383;

    @LayoutRes
    public static final int max_native_ad_recycler_view_item = 2131624384;

    @LayoutRes
    public static final int max_native_ad_small_template_1 = 2131624385;

    @LayoutRes
    public static final int max_native_ad_vertical_banner_view = 2131624386;

    @LayoutRes
    public static final int max_native_ad_vertical_leader_view = 2131624387;

    @LayoutRes
    public static final int max_native_ad_vertical_media_banner_view = 2131624388;

    @LayoutRes
    public static final int mdtb_interstitial_ad = 2131624389;

    @LayoutRes
    public static final int mediation_debugger_activity = 2131624392;

    @LayoutRes
    public static final int mediation_debugger_ad_unit_detail_activity = 2131624393;

    @LayoutRes
    public static final int mediation_debugger_list_item_detail = 2131624394;

    @LayoutRes
    public static final int mediation_debugger_list_item_right_detail = 2131624395;

    @LayoutRes
    public static final int mediation_debugger_list_section = 2131624396;

    @LayoutRes
    public static final int mediation_debugger_list_section_centered = 2131624397;

    @LayoutRes
    public static final int mediation_debugger_list_view = 2131624398;

    @LayoutRes
    public static final int mediation_debugger_multi_ad_activity = 2131624399;

    /**
     * The five fields from here down to the next constant are blank finals like default_player_ui.
     * The static block gives them 2131624400 to 2131624404, directly after 2131624399 on the field
     * above. The compiler rejects a static blank final that is left unassigned or is assigned
     * twice, so adding or removing one of these fields needs a matching change in that block.
     */
    @LayoutRes
    public static final int mint_admob_video_ad_layout;

    @LayoutRes
    public static final int mint_inmobi_video_ad_layout;

    @LayoutRes
    public static final int mint_layout_ad_surface_ended;

    @LayoutRes
    public static final int mint_layout_ad_surface_showing;

    @LayoutRes
    public static final int mint_native_video_ad_layout;

    /**
     * Constant declarations resume, with values jumping from 2131624404 in the static block to
     * 2131624476 here.
     */
    @LayoutRes
    public static final int mtrl_alert_dialog = 2131624476;

    @LayoutRes
    public static final int mtrl_alert_dialog_actions = 2131624477;

    @LayoutRes
    public static final int mtrl_alert_dialog_title = 2131624478;

    @LayoutRes
    public static final int mtrl_alert_select_dialog_item = 2131624479;

    @LayoutRes
    public static final int mtrl_alert_select_dialog_multichoice = 2131624480;

    @LayoutRes
    public static final int mtrl_alert_select_dialog_singlechoice = 2131624481;

    /**
     * The value 2131624482 is skipped before this field, as 2131624495 is later before
     * mtrl_picker_actions; since the values strictly ascend, no two fields in this class share an
     * id.
     */
    @LayoutRes
    public static final int mtrl_calendar_day = 2131624483;

    @LayoutRes
    public static final int mtrl_calendar_day_of_week = 2131624484;

    @LayoutRes
    public static final int mtrl_calendar_days_of_week = 2131624485;

    @LayoutRes
    public static final int mtrl_calendar_horizontal = 2131624486;

    @LayoutRes
    public static final int mtrl_calendar_month = 2131624487;

    @LayoutRes
    public static final int mtrl_calendar_month_labeled = 2131624488;

    @LayoutRes
    public static final int mtrl_calendar_month_navigation = 2131624489;

    @LayoutRes
    public static final int mtrl_calendar_months = 2131624490;

    @LayoutRes
    public static final int mtrl_calendar_vertical = 2131624491;

    @LayoutRes
    public static final int mtrl_calendar_year = 2131624492;

    @LayoutRes
    public static final int mtrl_layout_snackbar = 2131624493;

    @LayoutRes
    public static final int mtrl_layout_snackbar_include = 2131624494;

    @LayoutRes
    public static final int mtrl_picker_actions = 2131624496;

    @LayoutRes
    public static final int mtrl_picker_dialog = 2131624497;

    @LayoutRes
    public static final int mtrl_picker_fullscreen = 2131624498;

    @LayoutRes
    public static final int mtrl_picker_header_dialog = 2131624499;

    @LayoutRes
    public static final int mtrl_picker_header_fullscreen = 2131624500;

    @LayoutRes
    public static final int mtrl_picker_header_selection_text = 2131624501;

    @LayoutRes
    public static final int mtrl_picker_header_title_text = 2131624502;

    @LayoutRes
    public static final int mtrl_picker_header_toggle = 2131624503;

    @LayoutRes
    public static final int mtrl_picker_text_input_date = 2131624504;

    @LayoutRes
    public static final int mtrl_picker_text_input_date_range = 2131624505;

    @LayoutRes
    public static final int news_flow_load_more = 2131624513;

    @LayoutRes
    public static final int notification_action = 2131624517;

    @LayoutRes
    public static final int notification_action_tombstone = 2131624518;

    @LayoutRes
    public static final int notification_media_action = 2131624523;

    @LayoutRes
    public static final int notification_media_cancel_action = 2131624524;

    @LayoutRes
    public static final int notification_template_big_media = 2131624529;

    @LayoutRes
    public static final int notification_template_big_media_custom = 2131624530;

    @LayoutRes
    public static final int notification_template_big_media_narrow = 2131624531;

    @LayoutRes
    public static final int notification_template_big_media_narrow_custom = 2131624532;

    @LayoutRes
    public static final int notification_template_custom_big = 2131624533;

    @LayoutRes
    public static final int notification_template_icon_group = 2131624534;

    @LayoutRes
    public static final int notification_template_lines_media = 2131624535;

    @LayoutRes
    public static final int notification_template_media = 2131624536;

    @LayoutRes
    public static final int notification_template_media_custom = 2131624537;

    @LayoutRes
    public static final int notification_template_part_chronometer = 2131624538;

    @LayoutRes
    public static final int notification_template_part_time = 2131624539;

    /**
     * This constant opens a stretch of eleven fields, 2131624545 to 2131624555, where constants
     * and blank finals are mixed: this field, player_layout_new_loading_tab_style,
     * player_layout_player and player_layout_player_simple are set at their declarations, while
     * the other seven get their values in the static block.
     */
    @LayoutRes
    public static final int player_layout_controller_view = 2131624545;

    /**
     * player_layout_cover through player_layout_new_loading are blank finals taking 2131624546 to
     * 2131624550 from the static block, so the constant just below them, at 2131624551, sits in
     * the middle of this stretch by value.
     */
    @LayoutRes
    public static final int player_layout_cover;

    @LayoutRes
    public static final int player_layout_data_traffic;

    @LayoutRes
    public static final int player_layout_end;

    @LayoutRes
    public static final int player_layout_error;

    @LayoutRes
    public static final int player_layout_new_loading;

    @LayoutRes
    public static final int player_layout_new_loading_tab_style = 2131624551;

    /**
     * These two blank finals receive 2131624552 and 2131624553, filling the values between the
     * constants player_layout_new_loading_tab_style and player_layout_player.
     */
    @LayoutRes
    public static final int player_layout_play_view;

    @LayoutRes
    public static final int player_layout_play_view_light_with_surface;

    @LayoutRes
    public static final int player_layout_player = 2131624554;

    @LayoutRes
    public static final int player_layout_player_simple = 2131624555;

    /**
     * The values skip 2131624556 to 2131624560 before this field, then 2131624564 and 2131624571
     * within this group, so the ids are not a dense range even where the fields share a name
     * prefix.
     */
    @LayoutRes
    public static final int preference = 2131624561;

    @LayoutRes
    public static final int preference_category = 2131624562;

    @LayoutRes
    public static final int preference_category_material = 2131624563;

    @LayoutRes
    public static final int preference_dialog_edittext = 2131624565;

    @LayoutRes
    public static final int preference_dropdown = 2131624566;

    @LayoutRes
    public static final int preference_dropdown_material = 2131624567;

    @LayoutRes
    public static final int preference_information = 2131624568;

    @LayoutRes
    public static final int preference_information_material = 2131624569;

    @LayoutRes
    public static final int preference_list_fragment = 2131624570;

    @LayoutRes
    public static final int preference_material = 2131624572;

    @LayoutRes
    public static final int preference_recyclerview = 2131624573;

    @LayoutRes
    public static final int preference_widget_checkbox = 2131624575;

    @LayoutRes
    public static final int preference_widget_seekbar = 2131624576;

    @LayoutRes
    public static final int preference_widget_seekbar_material = 2131624577;

    @LayoutRes
    public static final int preference_widget_switch = 2131624578;

    @LayoutRes
    public static final int preference_widget_switch_compat = 2131624579;

    @LayoutRes
    public static final int select_dialog_item_material = 2131624584;

    @LayoutRes
    public static final int select_dialog_multichoice_material = 2131624585;

    @LayoutRes
    public static final int select_dialog_singlechoice_material = 2131624586;

    /**
     * The values jump here from 2131624579 to 2131624584, then run in steps of one through the
     * next three fields.
     */
    @LayoutRes
    public static final int support_simple_spinner_dropdown_item = 2131624636;

    @LayoutRes
    public static final int test_action_chip = 2131624640;

    @LayoutRes
    public static final int test_chip_zero_corner_radius = 2131624641;

    @LayoutRes
    public static final int test_design_checkbox = 2131624642;

    @LayoutRes
    public static final int test_design_radiobutton = 2131624643;

    /**
     * 2131624644 and 2131624645 are skipped before this field; the test_ and text_ fields that
     * follow then rise in steps of one to 2131624655.
     */
    @LayoutRes
    public static final int test_reflow_chipgroup = 2131624646;

    @LayoutRes
    public static final int test_toolbar = 2131624647;

    @LayoutRes
    public static final int test_toolbar_custom_background = 2131624648;

    @LayoutRes
    public static final int test_toolbar_elevation = 2131624649;

    @LayoutRes
    public static final int test_toolbar_surface = 2131624650;

    @LayoutRes
    public static final int text_view_with_line_height_from_appearance = 2131624651;

    @LayoutRes
    public static final int text_view_with_line_height_from_layout = 2131624652;

    @LayoutRes
    public static final int text_view_with_line_height_from_style = 2131624653;

    @LayoutRes
    public static final int text_view_with_theme_line_height = 2131624654;

    @LayoutRes
    public static final int text_view_without_line_height = 2131624655;

    /**
     * These last two constants, 2131624690 and 2131624691, are the largest values in this class;
     * no field, in its declaration or in the static block, holds a larger one.
     */
    @LayoutRes
    public static final int view_stub_play_progress_bar = 2131624690;

    @LayoutRes
    public static final int view_stub_progress_bar = 2131624691;

    // Assigned at class init so these ids are not inlined as compile-time constants
    static {
        // The block runs once, when R$layout is initialised, such as on the first read of any of
        // these thirteen fields. Each value lands in a slot the constants leave free, for example
        // 2131624070 between 2131624065 and 2131624073. Since no assignment here reads another
        // field, their order does not affect the results.
        default_player_ui = 2131624070;
        mint_admob_video_ad_layout = 2131624400;
        mint_inmobi_video_ad_layout = 2131624401;
        mint_layout_ad_surface_ended = 2131624402;
        mint_layout_ad_surface_showing = 2131624403;
        mint_native_video_ad_layout = 2131624404;
        player_layout_cover = 2131624546;
        player_layout_data_traffic = 2131624547;
        player_layout_end = 2131624548;
        player_layout_error = 2131624549;
        player_layout_new_loading = 2131624550;
        player_layout_play_view = 2131624552;
        player_layout_play_view_light_with_surface = 2131624553;
    }

    /**
     * Private and empty, so no code outside this class can create an instance; every field is
     * static and is reached through the class name.
     */
    private R$layout() {
    }
}
