/*
 * Holds the int identifiers of drawable resources, one public static final field per drawable,
 * which callers pass to Android lookups such as Resources.getDrawable or ContextCompat.getDrawable
 * to get the image. There is no state or behavior beyond these constants. Each field is a
 * compile-time constant, so Java copies its number into any class that reads it instead of loading
 * the field, and a changed value only takes effect in callers after they are recompiled. For the
 * same reason, the fields can serve as case labels in a switch over a drawable id.
 */
package com.google.android.material;

/**
 * Declared final with only a private constructor, so it cannot be subclassed or instantiated. The
 * fields are reached statically as R$drawable.name.
 */
public final class R$drawable {

  /**
   * Private so nobody builds an instance of a class that has only static constants.
   */
  private R$drawable() {}

  /**
   * All values in this class share the upper half 0x7f08 and differ only in the low 16 bits. Read
   * down the listing, they rise strictly in step with the alphabetical order of the names, so no
   * two fields share an id. As a worked number, 0x7f080040 is 2131230784 in decimal, which is how
   * this id appears if an int is logged.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080040;

  public static final int abc_action_bar_item_background_material = 0x7f080041;

  public static final int abc_btn_borderless_material = 0x7f080042;

  public static final int abc_btn_check_material = 0x7f080043;

  /**
   * Names with and without the _anim suffix are separate fields with different ids (0x7f080043
   * versus 0x7f080044), so choosing one never resolves to the other.
   */
  public static final int abc_btn_check_material_anim = 0x7f080044;

  /**
   * The _000 and _015 fields sit on consecutive ids, 0x7f080045 and 0x7f080046, but adjacency here
   * is not a rule the class keeps elsewhere.
   */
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

  /**
   * The value jumps from 0x7f08007e to 0x7f080081, skipping two ids, so ids are not dense. Never
   * derive one drawable id from another by adding an offset; reference the field itself. Worked
   * number: 0x7f080081 is 2131230849 in decimal, so a logged 2131230849 maps back to this field.
   */
  public static final int abc_switch_thumb_material = 0x7f080081;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080082;

  public static final int abc_tab_indicator_material = 0x7f080083;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080084;

  public static final int abc_text_cursor_material = 0x7f080085;

  /**
   * Another gap follows: 0x7f080085 is followed by 0x7f080089. Any code that walks a range of ids
   * would land on values with no field in this class.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080089;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f08008a;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08008b;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08008c;

  public static final int abc_textfield_search_material = 0x7f08008d;

  public static final int abc_vector_test = 0x7f08008e;

  /**
   * The low half jumps from 0x008e to 0x013d here, the widest step so far. This shows that the
   * position of a field in this list says nothing about how far its number is from its neighbor's.
   */
  public static final int avd_hide_password = 0x7f08013d;

  public static final int avd_show_password = 0x7f08013e;

  /**
   * Four checkbox ids run contiguously from 0x7f08019f to 0x7f0801a2. The radio group below then
   * resumes at 0x7f0801a6 after a gap of three.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f08019f;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0801a0;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0801a1;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0801a2;

  public static final int btn_radio_off_mtrl = 0x7f0801a6;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0801a7;

  public static final int btn_radio_on_mtrl = 0x7f0801a8;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0801a9;

  /**
   * The design_ group occupies five consecutive ids, 0x7f08024a through 0x7f08024e.
   */
  public static final int design_fab_background = 0x7f08024a;

  public static final int design_ic_visibility = 0x7f08024b;

  public static final int design_ic_visibility_off = 0x7f08024c;

  public static final int design_password_eye = 0x7f08024d;

  public static final int design_snackbar_background = 0x7f08024e;

  /**
   * From here the steps between neighbors are uneven, for example 0x337 to 0x360 and then 0x360 to
   * 0x368. Sorting by value gives the same order as sorting by name in this class.
   */
  public static final int ic_clock_black_24dp = 0x7f080337;

  public static final int ic_keyboard_black_24dp = 0x7f080360;

  public static final int ic_m3_chip_check = 0x7f080368;

  public static final int ic_m3_chip_checked_circle = 0x7f080369;

  public static final int ic_m3_chip_close = 0x7f08036a;

  public static final int ic_mtrl_checked_circle = 0x7f080376;

  public static final int ic_mtrl_chip_checked_black = 0x7f080377;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080378;

  public static final int ic_mtrl_chip_close_circle = 0x7f080379;

  /**
   * The m3_ group holds eight consecutive ids, 0x7f08048d through 0x7f080494. The material_ group
   * that follows starts at 0x7f080498, not at the next number.
   */
  public static final int m3_appbar_background = 0x7f08048d;

  public static final int m3_popupmenu_background_overlay = 0x7f08048e;

  public static final int m3_radiobutton_ripple = 0x7f08048f;

  public static final int m3_selection_control_ripple = 0x7f080490;

  public static final int m3_tabs_background = 0x7f080491;

  public static final int m3_tabs_line_indicator = 0x7f080492;

  public static final int m3_tabs_rounded_line_indicator = 0x7f080493;

  public static final int m3_tabs_transparent_background = 0x7f080494;

  public static final int material_cursor_drawable = 0x7f080498;

  public static final int material_ic_calendar_black_24dp = 0x7f080499;

  public static final int material_ic_clear_black_24dp = 0x7f08049a;

  public static final int material_ic_edit_black_24dp = 0x7f08049b;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08049c;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08049d;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08049e;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08049f;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0804a0;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0804a1;

  /**
   * The low half jumps from 0x04a1 to 0x0742. The mtrl_ fields then run contiguously through
   * 0x7f08074b.
   */
  public static final int mtrl_dialog_background = 0x7f080742;

  public static final int mtrl_dropdown_arrow = 0x7f080743;

  public static final int mtrl_ic_arrow_drop_down = 0x7f080744;

  public static final int mtrl_ic_arrow_drop_up = 0x7f080745;

  public static final int mtrl_ic_cancel = 0x7f080746;

  public static final int mtrl_ic_error = 0x7f080747;

  public static final int mtrl_navigation_bar_item_background = 0x7f080748;

  public static final int mtrl_popupmenu_background = 0x7f080749;

  public static final int mtrl_popupmenu_background_overlay = 0x7f08074a;

  public static final int mtrl_tabs_default_indicator = 0x7f08074b;

  public static final int navigation_empty_icon = 0x7f080762;

  /**
   * The notification_ ids are contiguous from 0x7f08076a to 0x7f080770. Then 0x7f080775 and
   * 0x7f080778 follow with gaps, so membership in a name group does not imply adjacent numbers.
   */
  public static final int notification_action_background = 0x7f08076a;

  public static final int notification_bg = 0x7f08076b;

  public static final int notification_bg_low = 0x7f08076c;

  public static final int notification_bg_low_normal = 0x7f08076d;

  public static final int notification_bg_low_pressed = 0x7f08076e;

  public static final int notification_bg_normal = 0x7f08076f;

  public static final int notification_bg_normal_pressed = 0x7f080770;

  public static final int notification_icon_background = 0x7f080775;

  public static final int notification_template_icon_bg = 0x7f080778;

  public static final int notification_template_icon_low_bg = 0x7f080779;

  public static final int notification_tile_bg = 0x7f08077a;

  /**
   * notify_panel_notification_icon_bg sits at 0x7f08077c, one past a skipped 0x7f08077b.
   */
  public static final int notify_panel_notification_icon_bg = 0x7f08077c;

  public static final int test_custom_background = 0x7f08081d;

  /**
   * The last two fields are consecutive. tooltip_frame_light, at 0x7f080823 (2131232803 in
   * decimal), is the highest id in this class, and every other field is lower.
   */
  public static final int tooltip_frame_dark = 0x7f080822;

  public static final int tooltip_frame_light = 0x7f080823;
}
