/*
 * Maps drawable resource names to the int IDs that Android resource lookups take, such as
 * Resources.getDrawable or a view's setBackgroundResource. Every field is a static final int, so
 * javac copies each value into calling code at compile time; a caller built against one set of
 * values keeps them until it is recompiled. Each ID follows the standard 0xPPTTEEEE layout: 0x7f
 * is the app package, 0x08 the drawable type, and the low 16 bits the entry index in the packaged
 * resource table. The class holds no state and has no methods.
 */
package com.priromex.veltatix;

public final class R$drawable {
    /**
     * Worked decoding: 0x7f080040 splits into package 0x7f, type 0x08 and entry 0x0040, which is
     * index 64. The run from here through abc_vector_test is contiguous: 0x0040 to 0x008e is 79
     * entries, one per line, each name one above the last. A value edited here without a matching
     * change in the resource table makes a lookup return a different drawable or fail with
     * Resources.NotFoundException.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080040;
    public static final int abc_action_bar_item_background_material = 0x7f080041;
    public static final int abc_btn_borderless_material = 0x7f080042;
    public static final int abc_btn_check_material = 0x7f080043;
    public static final int abc_btn_check_material_anim = 0x7f080044;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080045;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080046;
    public static final int abc_btn_colored_material = 0x7f080047;
    public static final int abc_btn_default_mtrl_shape = 0x7f080048;
    public static final int abc_btn_radio_material = 0x7f080049;
    public static final int abc_btn_radio_material_anim = 0x7f08004a;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08004b;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08004c;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08004d;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08004e;
    public static final int abc_cab_background_internal_bg = 0x7f08004f;
    public static final int abc_cab_background_top_material = 0x7f080050;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080051;
    public static final int abc_control_background_material = 0x7f080052;
    public static final int abc_dialog_material_background = 0x7f080053;
    public static final int abc_edit_text_material = 0x7f080054;
    public static final int abc_ic_ab_back_material = 0x7f080055;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080056;
    public static final int abc_ic_clear_material = 0x7f080057;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080058;
    public static final int abc_ic_go_search_api_material = 0x7f080059;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08005a;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08005b;
    public static final int abc_ic_menu_overflow_material = 0x7f08005c;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08005d;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08005e;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08005f;
    public static final int abc_ic_search_api_material = 0x7f080060;
    public static final int abc_ic_voice_search_api_material = 0x7f080061;
    public static final int abc_item_background_holo_dark = 0x7f080062;
    public static final int abc_item_background_holo_light = 0x7f080063;
    public static final int abc_list_divider_material = 0x7f080064;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080065;
    public static final int abc_list_focused_holo = 0x7f080066;
    public static final int abc_list_longpressed_holo = 0x7f080067;
    public static final int abc_list_pressed_holo_dark = 0x7f080068;
    public static final int abc_list_pressed_holo_light = 0x7f080069;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f08006a;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f08006b;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f08006c;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08006d;
    public static final int abc_list_selector_holo_dark = 0x7f08006e;
    public static final int abc_list_selector_holo_light = 0x7f08006f;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080070;
    public static final int abc_popup_background_mtrl_mult = 0x7f080071;
    public static final int abc_ratingbar_indicator_material = 0x7f080072;
    public static final int abc_ratingbar_material = 0x7f080073;
    public static final int abc_ratingbar_small_material = 0x7f080074;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080075;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080076;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080077;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080078;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080079;
    public static final int abc_seekbar_thumb_material = 0x7f08007a;
    public static final int abc_seekbar_tick_mark_material = 0x7f08007b;
    public static final int abc_seekbar_track_material = 0x7f08007c;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08007d;
    public static final int abc_spinner_textfield_background_material = 0x7f08007e;
    public static final int abc_star_black_48dp = 0x7f08007f;
    public static final int abc_star_half_black_48dp = 0x7f080080;
    public static final int abc_switch_thumb_material = 0x7f080081;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080082;
    public static final int abc_tab_indicator_material = 0x7f080083;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080084;
    public static final int abc_text_cursor_material = 0x7f080085;
    public static final int abc_text_select_handle_left_mtrl = 0x7f080086;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f080087;
    public static final int abc_text_select_handle_right_mtrl = 0x7f080088;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080089;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f08008a;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08008b;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08008c;
    public static final int abc_textfield_search_material = 0x7f08008d;
    public static final int abc_vector_test = 0x7f08008e;
    /**
     * IDs jump here from 0x7f08008e to 0x7f08013d, a step of 0xaf (175). Neighbouring names
     * therefore need not hold neighbouring IDs, and code must never derive one ID from another by
     * adding an offset.
     */
    public static final int avd_hide_password = 0x7f08013d;
    public static final int avd_show_password = 0x7f08013e;
    /**
     * Another jump, from 0x7f08013e to 0x7f08019d. The four checkbox IDs run 0x019d to 0x01a0
     * without a break.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f08019d;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08019e;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f08019f;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0801a0;
    /**
     * The radio IDs start at 0x01a4, so 0x01a1 to 0x01a3 have no field here. The order of names
     * alone therefore does not give an ID.
     */
    public static final int btn_radio_off_mtrl = 0x7f0801a4;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0801a5;
    public static final int btn_radio_on_mtrl = 0x7f0801a6;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0801a7;
    /**
     * This block runs from 0x0210 to 0x0222, 19 consecutive entries matching the 19 lines. Fields
     * stay sorted by name, and IDs rise with them across the whole class, which lets a reader
     * binary-search the list by eye.
     */
    public static final int common_full_open_on_phone = 0x7f080210;
    public static final int common_google_signin_btn_icon_dark = 0x7f080211;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f080212;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f080213;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080214;
    public static final int common_google_signin_btn_icon_disabled = 0x7f080215;
    public static final int common_google_signin_btn_icon_light = 0x7f080216;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f080217;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f080218;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080219;
    public static final int common_google_signin_btn_text_dark = 0x7f08021a;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f08021b;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f08021c;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f08021d;
    public static final int common_google_signin_btn_text_disabled = 0x7f08021e;
    public static final int common_google_signin_btn_text_light = 0x7f08021f;
    public static final int common_google_signin_btn_text_light_focused = 0x7f080220;
    public static final int common_google_signin_btn_text_light_normal = 0x7f080221;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f080222;
    /**
     * The five design_ IDs, 0x0239 to 0x023d, are contiguous. The step from the previous block,
     * 0x0222 to 0x0239, is 23.
     */
    public static final int design_fab_background = 0x7f080239;
    public static final int design_ic_visibility = 0x7f08023a;
    public static final int design_ic_visibility_off = 0x7f08023b;
    public static final int design_password_eye = 0x7f08023c;
    public static final int design_snackbar_background = 0x7f08023d;
    /**
     * Entry indexes 0x02e9 and 0x02ea, that is 745 and 746, follow a jump of 172 from 0x023d.
     */
    public static final int googleg_disabled_color_18 = 0x7f0802e9;
    public static final int googleg_standard_color_18 = 0x7f0802ea;
    /**
     * These three ic_ IDs are spread out: 0x0314, then 0x0354 (64 later), then 0x0365 (17 later).
     * The following chip IDs continue contiguously to 0x0368.
     */
    public static final int ic_arrow_down_24dp = 0x7f080314;
    public static final int ic_loading = 0x7f080354;
    public static final int ic_mtrl_checked_circle = 0x7f080365;
    public static final int ic_mtrl_chip_checked_black = 0x7f080366;
    public static final int ic_mtrl_chip_checked_circle = 0x7f080367;
    public static final int ic_mtrl_chip_close_circle = 0x7f080368;
    /**
     * IDs run 0x0488 to 0x048b, then skip to 0x048e, so keyboard_arrow_left and
     * keyboard_arrow_right differ by 3, not 1.
     */
    public static final int material_ic_calendar_black_24dp = 0x7f080488;
    public static final int material_ic_clear_black_24dp = 0x7f080489;
    public static final int material_ic_edit_black_24dp = 0x7f08048a;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08048b;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08048e;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08048f;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080490;
    /**
     * The mtrl_ IDs hold two single-step holes: 0x0737 before popupmenu_background at 0x0738, and
     * 0x0739 before tabs_default_indicator at 0x073a. These show again that IDs cannot be computed
     * from a field's position.
     */
    public static final int mtrl_dialog_background = 0x7f080731;
    public static final int mtrl_dropdown_arrow = 0x7f080732;
    public static final int mtrl_ic_arrow_drop_down = 0x7f080733;
    public static final int mtrl_ic_arrow_drop_up = 0x7f080734;
    public static final int mtrl_ic_cancel = 0x7f080735;
    public static final int mtrl_ic_error = 0x7f080736;
    public static final int mtrl_popupmenu_background = 0x7f080738;
    public static final int mtrl_tabs_default_indicator = 0x7f08073a;
    /**
     * Entry 0x0751, index 1873, stands alone between the mtrl_ block and the notification_ block
     * at 0x0759.
     */
    public static final int navigation_empty_icon = 0x7f080751;
    /**
     * The bg IDs run contiguously from 0x0759 to 0x075f. notification_icon_background then jumps
     * to 0x0764 and the template IDs to 0x0767, each step leaving unnamed indexes between.
     */
    public static final int notification_action_background = 0x7f080759;
    public static final int notification_bg = 0x7f08075a;
    public static final int notification_bg_low = 0x7f08075b;
    public static final int notification_bg_low_normal = 0x7f08075c;
    public static final int notification_bg_low_pressed = 0x7f08075d;
    public static final int notification_bg_normal = 0x7f08075e;
    public static final int notification_bg_normal_pressed = 0x7f08075f;
    public static final int notification_icon_background = 0x7f080764;
    public static final int notification_template_icon_bg = 0x7f080767;
    public static final int notification_template_icon_low_bg = 0x7f080768;
    public static final int notification_tile_bg = 0x7f080769;
    public static final int notify_panel_notification_icon_bg = 0x7f08076b;
    /**
     * 0x0787 and 0x07a2 are single entries separated by 27 indexes. As with every field, the int
     * is only meaningful to the resource table it was built with.
     */
    public static final int preference_list_divider_material = 0x7f080787;
    public static final int refresh_progress = 0x7f0807a2;
    /**
     * The final IDs reach 0x0814, index 2068, still within the 16-bit entry field, so every value
     * here keeps the same package and type bytes, 0x7f and 0x08.
     */
    public static final int test_custom_background = 0x7f08080e;
    public static final int tooltip_frame_dark = 0x7f080813;
    public static final int tooltip_frame_light = 0x7f080814;

    /**
     * The private constructor, together with the final class modifier, means no instance or
     * subclass can be made. Fields are read only through the class name, as in
     * R$drawable.ic_loading.
     */
    private R$drawable() {
    }
}
