/*
 * Maps each drawable name to a fixed int resource id that callers pass to the platform's drawable
 * lookups, such as Resources.getDrawable or ContextCompat.getDrawable. Every member is a public
 * static final int with a constant initializer, so the Java compiler copies the number into each
 * caller instead of reading the field at run time. The class holds no state and has no behaviour
 * beyond these constants, and its private constructor leaves static access as the only way to use
 * it. Every value shares the high bytes 0x7f08, so the ids differ only in their low 16 bits.
 */
package com.priromex.mintlib;

public final class R$drawable {
  /**
   * Worked value: 0x7f080040 is 0x7f080000 plus 64, that is 2131230720 + 64 = 2131230784 in
   * decimal, which is the number a log or debugger shows for this name. The value is positive
   * because its top bit is clear, so sign checks on ids hold for every entry here.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080040;
  
  /**
   * Because these are compile-time constants, editing a number here changes only code compiled
   * afterwards; classes already compiled against the old number keep it, so every caller must be
   * rebuilt together with this class.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080041;
  
  public static final int abc_btn_borderless_material = 0x7f080042;
  
  /**
   * The constants are plain ints with no type checking, so passing one to a lookup for another
   * resource kind still compiles; the mismatch only shows at run time, when the lookup fails with
   * Resources.NotFoundException.
   */
  public static final int abc_btn_check_material = 0x7f080043;
  
  /**
   * Each initializer is a constant expression, so these names can serve as case labels in a switch
   * on a resource id; two labels with equal values in one switch would fail to compile.
   */
  public static final int abc_btn_check_material_anim = 0x7f080044;
  
  /**
   * From 0x7f080040 down to 0x7f08007e each value is one more than the line above, but that run is
   * not a rule of the class: later steps of 3, 4 and more mean no id may be computed from a
   * neighbour by adding one.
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
  
  /**
   * Only the value matters at run time, because callers hold the inlined number; renaming a field
   * breaks source that refers to it but leaves already built classes working.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f08006a;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f08006b;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f08006c;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f08006d;
  
  public static final int abc_list_selector_holo_dark = 0x7f08006e;
  
  public static final int abc_list_selector_holo_light = 0x7f08006f;
  
  /**
   * Every id here has 08 as its second byte, while the font class uses 09, so a logged id whose
   * second byte differs from 08 is never one of these drawables.
   */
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
   * The sequence jumps from 0x7f08007e on the line above to 0x7f080081, a step of 3, so 0x7f08007f
   * and 0x7f080080 belong to no name in this class.
   */
  public static final int abc_switch_thumb_material = 0x7f080081;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f080082;
  
  public static final int abc_tab_indicator_material = 0x7f080083;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080084;
  
  public static final int abc_text_cursor_material = 0x7f080085;
  
  /**
   * Another step: 0x7f080085 above, then 0x7f080089 here, a difference of 4; a loop that walks ids
   * by counting would pass three values with no name here.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080089;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f08008a;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08008b;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08008c;
  
  public static final int abc_textfield_search_material = 0x7f08008d;
  
  public static final int abc_vector_test = 0x7f08008e;
  
  /**
   * The largest early jump: 0x7f08008e to 0x7f08009e, 0x10 or 16 values apart.
   */
  public static final int ad_default_head = 0x7f08009e;
  
  public static final int ad_jumper_gp_loading_bg = 0x7f08009f;
  
  public static final int ad_jumper_gp_loading_progress = 0x7f0800a0;
  
  public static final int admob_close_button_black_circle_white_cross = 0x7f0800a1;
  
  public static final int admob_close_button_white_circle_black_cross = 0x7f0800a2;
  
  /**
   * From here through 0x7f0800ce the values rise by one per line again, 0xce - 0xa3 + 1 = 44
   * entries in this run.
   */
  public static final int al_exo_controls_fastforward = 0x7f0800a3;
  
  public static final int al_exo_controls_fullscreen_enter = 0x7f0800a4;
  
  public static final int al_exo_controls_fullscreen_exit = 0x7f0800a5;
  
  public static final int al_exo_controls_next = 0x7f0800a6;
  
  public static final int al_exo_controls_pause = 0x7f0800a7;
  
  public static final int al_exo_controls_play = 0x7f0800a8;
  
  public static final int al_exo_controls_previous = 0x7f0800a9;
  
  public static final int al_exo_controls_repeat_all = 0x7f0800aa;
  
  public static final int al_exo_controls_repeat_off = 0x7f0800ab;
  
  public static final int al_exo_controls_repeat_one = 0x7f0800ac;
  
  public static final int al_exo_controls_rewind = 0x7f0800ad;
  
  public static final int al_exo_controls_shuffle_off = 0x7f0800ae;
  
  public static final int al_exo_controls_shuffle_on = 0x7f0800af;
  
  public static final int al_exo_controls_vr = 0x7f0800b0;
  
  public static final int al_exo_notification_fastforward = 0x7f0800b1;
  
  public static final int al_exo_notification_next = 0x7f0800b2;
  
  public static final int al_exo_notification_pause = 0x7f0800b3;
  
  public static final int al_exo_notification_play = 0x7f0800b4;
  
  public static final int al_exo_notification_previous = 0x7f0800b5;
  
  /**
   * Worked offset: 0x7f0800b6 lies 0xb6 - 0xa3 = 19 positions after the first entry of this run.
   */
  public static final int al_exo_notification_rewind = 0x7f0800b6;
  
  public static final int al_exo_notification_small_icon = 0x7f0800b7;
  
  public static final int al_exo_notification_stop = 0x7f0800b8;
  
  public static final int al_exo_styled_controls_audiotrack = 0x7f0800b9;
  
  public static final int al_exo_styled_controls_check = 0x7f0800ba;
  
  public static final int al_exo_styled_controls_fastforward = 0x7f0800bb;
  
  public static final int al_exo_styled_controls_fullscreen_enter = 0x7f0800bc;
  
  public static final int al_exo_styled_controls_fullscreen_exit = 0x7f0800bd;
  
  public static final int al_exo_styled_controls_next = 0x7f0800be;
  
  public static final int al_exo_styled_controls_overflow_hide = 0x7f0800bf;
  
  public static final int al_exo_styled_controls_overflow_show = 0x7f0800c0;
  
  public static final int al_exo_styled_controls_pause = 0x7f0800c1;
  
  public static final int al_exo_styled_controls_play = 0x7f0800c2;
  
  public static final int al_exo_styled_controls_previous = 0x7f0800c3;
  
  public static final int al_exo_styled_controls_repeat_all = 0x7f0800c4;
  
  public static final int al_exo_styled_controls_repeat_off = 0x7f0800c5;
  
  public static final int al_exo_styled_controls_repeat_one = 0x7f0800c6;
  
  public static final int al_exo_styled_controls_rewind = 0x7f0800c7;
  
  public static final int al_exo_styled_controls_settings = 0x7f0800c8;
  
  public static final int al_exo_styled_controls_shuffle_off = 0x7f0800c9;
  
  public static final int al_exo_styled_controls_shuffle_on = 0x7f0800ca;
  
  public static final int al_exo_styled_controls_speed = 0x7f0800cb;
  
  public static final int al_exo_styled_controls_subtitle_off = 0x7f0800cc;
  
  public static final int al_exo_styled_controls_subtitle_on = 0x7f0800cd;
  
  public static final int al_exo_styled_controls_vr = 0x7f0800ce;
  
  /**
   * After 0x7f0800ce the next value is 0x7f0800d1, a step of 3.
   */
  public static final int applovin_exo_edit_mode_logo = 0x7f0800d1;
  
  public static final int applovin_exo_ic_audiotrack = 0x7f0800d2;
  
  public static final int applovin_exo_ic_check = 0x7f0800d3;
  
  public static final int applovin_exo_ic_chevron_left = 0x7f0800d4;
  
  public static final int applovin_exo_ic_chevron_right = 0x7f0800d5;
  
  public static final int applovin_exo_ic_default_album_image = 0x7f0800d6;
  
  public static final int applovin_exo_ic_forward = 0x7f0800d7;
  
  public static final int applovin_exo_ic_fullscreen_enter = 0x7f0800d8;
  
  public static final int applovin_exo_ic_fullscreen_exit = 0x7f0800d9;
  
  public static final int applovin_exo_ic_pause_circle_filled = 0x7f0800da;
  
  public static final int applovin_exo_ic_play_circle_filled = 0x7f0800db;
  
  public static final int applovin_exo_ic_rewind = 0x7f0800dc;
  
  public static final int applovin_exo_ic_settings = 0x7f0800dd;
  
  public static final int applovin_exo_ic_skip_next = 0x7f0800de;
  
  public static final int applovin_exo_ic_skip_previous = 0x7f0800df;
  
  public static final int applovin_exo_ic_speed = 0x7f0800e0;
  
  public static final int applovin_exo_ic_subtitle_off = 0x7f0800e1;
  
  public static final int applovin_exo_ic_subtitle_on = 0x7f0800e2;
  
  public static final int applovin_exo_icon_circular_play = 0x7f0800e3;
  
  public static final int applovin_exo_icon_fastforward = 0x7f0800e4;
  
  public static final int applovin_exo_icon_fullscreen_enter = 0x7f0800e5;
  
  public static final int applovin_exo_icon_fullscreen_exit = 0x7f0800e6;
  
  public static final int applovin_exo_icon_next = 0x7f0800e7;
  
  public static final int applovin_exo_icon_pause = 0x7f0800e8;
  
  public static final int applovin_exo_icon_play = 0x7f0800e9;
  
  public static final int applovin_exo_icon_previous = 0x7f0800ea;
  
  public static final int applovin_exo_icon_repeat_all = 0x7f0800eb;
  
  public static final int applovin_exo_icon_repeat_off = 0x7f0800ec;
  
  public static final int applovin_exo_icon_repeat_one = 0x7f0800ed;
  
  public static final int applovin_exo_icon_rewind = 0x7f0800ee;
  
  public static final int applovin_exo_icon_shuffle_off = 0x7f0800ef;
  
  public static final int applovin_exo_icon_shuffle_on = 0x7f0800f0;
  
  public static final int applovin_exo_icon_stop = 0x7f0800f1;
  
  public static final int applovin_exo_icon_vr = 0x7f0800f2;
  
  public static final int applovin_exo_rounded_rectangle = 0x7f0800f3;
  
  public static final int applovin_ic_check_mark_bordered = 0x7f0800f4;
  
  public static final int applovin_ic_check_mark_borderless = 0x7f0800f5;
  
  public static final int applovin_ic_disclosure_arrow = 0x7f0800f6;
  
  /**
   * Values rise strictly down the class, so no two names share an id; an entry added anywhere must
   * be checked against both neighbours, since a repeated value would make two names load the same
   * drawable.
   */
  public static final int applovin_ic_mediation_adcolony = 0x7f0800f7;
  
  public static final int applovin_ic_mediation_admob = 0x7f0800f8;
  
  public static final int applovin_ic_mediation_amazon_marketplace = 0x7f0800f9;
  
  public static final int applovin_ic_mediation_amazon_tam = 0x7f0800fa;
  
  public static final int applovin_ic_mediation_applovin = 0x7f0800fb;
  
  public static final int applovin_ic_mediation_bidmachine = 0x7f0800fc;
  
  public static final int applovin_ic_mediation_chartboost = 0x7f0800fd;
  
  public static final int applovin_ic_mediation_criteo = 0x7f0800fe;
  
  public static final int applovin_ic_mediation_facebook = 0x7f0800ff;
  
  public static final int applovin_ic_mediation_fyber = 0x7f080100;
  
  public static final int applovin_ic_mediation_google_ad_manager = 0x7f080101;
  
  public static final int applovin_ic_mediation_hyprmx = 0x7f080102;
  
  public static final int applovin_ic_mediation_inmobi = 0x7f080103;
  
  public static final int applovin_ic_mediation_ironsource = 0x7f080104;
  
  public static final int applovin_ic_mediation_line = 0x7f080105;
  
  public static final int applovin_ic_mediation_maio = 0x7f080106;
  
  public static final int applovin_ic_mediation_mintegral = 0x7f080107;
  
  public static final int applovin_ic_mediation_mobilefuse = 0x7f080108;
  
  public static final int applovin_ic_mediation_mopub = 0x7f080109;
  
  public static final int applovin_ic_mediation_mytarget = 0x7f08010a;
  
  public static final int applovin_ic_mediation_nend = 0x7f08010b;
  
  public static final int applovin_ic_mediation_ogury_presage = 0x7f08010c;
  
  public static final int applovin_ic_mediation_pangle = 0x7f08010d;
  
  public static final int applovin_ic_mediation_placeholder = 0x7f08010e;
  
  public static final int applovin_ic_mediation_smaato = 0x7f08010f;
  
  public static final int applovin_ic_mediation_snap = 0x7f080110;
  
  public static final int applovin_ic_mediation_tapjoy = 0x7f080111;
  
  public static final int applovin_ic_mediation_tiktok = 0x7f080112;
  
  public static final int applovin_ic_mediation_unity = 0x7f080113;
  
  public static final int applovin_ic_mediation_verizon = 0x7f080114;
  
  public static final int applovin_ic_mediation_verve = 0x7f080115;
  
  public static final int applovin_ic_mediation_vungle = 0x7f080116;
  
  public static final int applovin_ic_mediation_yandex = 0x7f080117;
  
  public static final int applovin_ic_mute_to_unmute = 0x7f080118;
  
  public static final int applovin_ic_privacy_icon = 0x7f080119;
  
  public static final int applovin_ic_privacy_icon_layered_list = 0x7f08011a;
  
  public static final int applovin_ic_share = 0x7f08011b;
  
  public static final int applovin_ic_unmute_to_mute = 0x7f08011c;
  
  public static final int applovin_ic_warning = 0x7f08011d;
  
  public static final int applovin_ic_white_small = 0x7f08011e;
  
  public static final int applovin_ic_x_mark = 0x7f08011f;
  
  public static final int applovin_rounded_button = 0x7f080120;
  
  public static final int applovin_rounded_text_view_border = 0x7f080121;
  
  /**
   * The step from 0x7f080121 above to 0x7f08019d here is 0x7c, or 124 values.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f08019d;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08019e;
  
  public static final int btn_checkbox_unchecked_mtrl = 0x7f08019f;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0801a0;
  
  /**
   * 0x7f0801a0 above to 0x7f0801a4 here: a step of 4.
   */
  public static final int btn_radio_off_mtrl = 0x7f0801a4;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0801a5;
  
  public static final int btn_radio_on_mtrl = 0x7f0801a6;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0801a7;
  
  /**
   * 0x7f0801a7 above to 0x7f0801b7 here: a step of 16.
   */
  public static final int circular_shape = 0x7f0801b7;
  
  /**
   * 0x7f0801b7 above to 0x7f0801bc here: a step of 5.
   */
  public static final int columbus_player_back = 0x7f0801bc;
  
  public static final int columbus_player_enlarge = 0x7f0801bd;
  
  public static final int columbus_player_finish_more = 0x7f0801be;
  
  public static final int columbus_player_finish_replay = 0x7f0801bf;
  
  public static final int columbus_player_pause = 0x7f0801c0;
  
  public static final int columbus_player_play = 0x7f0801c1;
  
  public static final int columbus_player_reward_ad = 0x7f0801c2;
  
  public static final int columbus_player_reward_btn_corner = 0x7f0801c3;
  
  public static final int columbus_player_reward_close = 0x7f0801c4;
  
  public static final int columbus_player_reward_close_bg = 0x7f0801c5;
  
  public static final int columbus_player_reward_close_land = 0x7f0801c6;
  
  public static final int columbus_player_reward_close_resume = 0x7f0801c7;
  
  /**
   * An id can be stored as a plain int in a Bundle, a view tag or a file, but a stored number
   * matches a name only while this class keeps that value.
   */
  public static final int columbus_player_reward_install = 0x7f0801c8;
  
  public static final int columbus_player_reward_install_page_land = 0x7f0801c9;
  
  public static final int columbus_player_reward_install_page_land_2 = 0x7f0801ca;
  
  public static final int columbus_player_reward_install_page_land_3 = 0x7f0801cb;
  
  public static final int columbus_player_reward_mute = 0x7f0801cc;
  
  public static final int columbus_player_reward_mute_land = 0x7f0801cd;
  
  public static final int columbus_player_reward_seconds_bg = 0x7f0801ce;
  
  public static final int columbus_player_reward_volume = 0x7f0801cf;
  
  public static final int columbus_player_reward_volume_land = 0x7f0801d0;
  
  public static final int columbus_player_shrink = 0x7f0801d1;
  
  public static final int columbus_video_ad = 0x7f0801d2;
  
  public static final int columbus_video_adchoice = 0x7f0801d3;
  
  public static final int columbus_video_adchoice_icon_cicle_bg = 0x7f0801d4;
  
  public static final int columbus_video_cicle_icon_bg = 0x7f0801d5;
  
  public static final int columbus_video_close = 0x7f0801d6;
  
  public static final int columbus_video_mute = 0x7f0801d7;
  
  public static final int columbus_video_rectangle_bg = 0x7f0801d8;
  
  public static final int columbus_video_rectangle_icon_bg = 0x7f0801d9;
  
  public static final int columbus_video_silent = 0x7f0801da;
  
  public static final int columbus_video_speed = 0x7f0801db;
  
  public static final int columbus_video_unmute = 0x7f0801dc;
  
  public static final int columbus_video_volume = 0x7f0801dd;
  
  /**
   * 0x7f0801dd above to 0x7f080210 here: a step of 0x33, or 51.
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
   * 0x7f080222 above to 0x7f0802e9 here: a step of 0xc7, or 199.
   */
  public static final int googleg_disabled_color_18 = 0x7f0802e9;
  
  public static final int googleg_standard_color_18 = 0x7f0802ea;
  
  /**
   * The widest step in the class: 0x7f0802ea above to 0x7f08072f here is 0x445, or 1093 values;
   * the low half 0x072f is 1839, still well inside its 16 bits.
   */
  public static final int mraid_close = 0x7f08072f;
  
  /**
   * 0x7f08072f above to 0x7f080759 here: a step of 0x2a, or 42.
   */
  public static final int notification_action_background = 0x7f080759;
  
  public static final int notification_bg = 0x7f08075a;
  
  public static final int notification_bg_low = 0x7f08075b;
  
  public static final int notification_bg_low_normal = 0x7f08075c;
  
  public static final int notification_bg_low_pressed = 0x7f08075d;
  
  public static final int notification_bg_normal = 0x7f08075e;
  
  public static final int notification_bg_normal_pressed = 0x7f08075f;
  
  /**
   * 0x7f08075f above to 0x7f080764 here: a step of 5.
   */
  public static final int notification_icon_background = 0x7f080764;
  
  /**
   * 0x7f080764 above to 0x7f080767 here: a step of 3.
   */
  public static final int notification_template_icon_bg = 0x7f080767;
  
  public static final int notification_template_icon_low_bg = 0x7f080768;
  
  public static final int notification_tile_bg = 0x7f080769;
  
  /**
   * 0x7f080769 above to 0x7f08076b here: a step of 2.
   */
  public static final int notify_panel_notification_icon_bg = 0x7f08076b;
  
  /**
   * 0x7f08076b above to 0x7f080778 here: a step of 13.
   */
  public static final int play_arrow = 0x7f080778;
  
  /**
   * 0x7f080778 above to 0x7f080781 here: a step of 9.
   */
  public static final int player_more_bg_round_corner_4 = 0x7f080781;
  
  public static final int player_more_bg_round_corner_6 = 0x7f080782;
  
  /**
   * 0x7f080782 above to 0x7f080813 here: a step of 0x91, or 145.
   */
  public static final int tooltip_frame_dark = 0x7f080813;
  
  /**
   * Last and largest value, 0x7f080814; its low 16 bits are 0x0814, or 2068, far below the 0xFFFF
   * limit of that part of an id.
   */
  public static final int tooltip_frame_light = 0x7f080814;
  
  /**
   * Private so no instance can exist; with the final class, nothing can subclass it either, so the
   * constants are reachable only as static fields.
   */
  private R$drawable() {}
}
