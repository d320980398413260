/*
 * Declares one public static final int per name, each value packing the Android package byte 0x7f,
 * the type byte 0x08 and a 16-bit entry index into a single resource ID. The class has no methods
 * and no mutable state. Its only behaviour is that each field is a constant variable, so the
 * compiler copies the number straight into any class that reads it. The index rises by one per
 * field and the fields are grouped by name prefix, mostly in byte-wise name order. Two small
 * pairs, and the whole block below the second javadoc, sit after names that sort later.
 */
package com.alnevia;

/**
 * Marked final and given only a private constructor, so other code can neither subclass nor
 * instantiate it and reads every value statically. The dollar sign is an ordinary identifier
 * character in Java, so this is a top-level type named R$drawable in com.alnevia, imported and
 * referenced by that exact name. It is not declared here as a member nested inside some class R,
 * and nothing in it depends on such a class.
 */
public final class R$drawable {
    /**
     * The entries run in ascending name order with no gaps. The first is 0x7f080040 (2131230784
     * decimal) and the last, alteno_video_icon, is 0x7f0808b2 (2131232946), so there are 0x8b2 −
     * 0x40 + 1 = 2163 fields. All of them are below 0x80000000, so none reads as a negative int in
     * a log. Because the index follows the name, a new name that sorts before existing ones shifts
     * every later value by one. Do not store these ints or compare them with ints saved by another
     * build. The abc_ block alone spans 79 entries, 0x7f080040 to 0x7f08008e.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080040;
    /**
     * Worked example of the layout above the second javadoc: the n-th field, counting from 0 at
     * abc_ab_share_pack_mtrl_alpha, holds 0x7f080040 + n. This field is n = 1, giving 0x7f080041,
     * or 2131230785 in decimal. A field at position n = 100 would hold 0x7f0800a4, and that is
     * indeed the value of al_exo_controls_fullscreen_enter further down.
     */
    public static final int abc_action_bar_item_background_material = 0x7f080041;
    /**
     * Each field is static final and set from a literal, so Java treats it as a constant variable,
     * and any class that reads it compiles the number itself into its own bytecode. If a value
     * here changes, classes built against the old one keep the old number until they are
     * recompiled. The same rule lets these fields serve as switch case labels, and since no two
     * fields share a value, two of them used as labels in one switch cannot collide.
     */
    public static final int abc_btn_borderless_material = 0x7f080042;
    public static final int abc_btn_check_material = 0x7f080043;
    /**
     * When one name is a prefix of another, the shorter sorts first. So abc_btn_check_material
     * takes index 0x43 and the same name with _anim appended takes 0x44. The radio pair a few
     * lines down follows the same rule, at 0x49 and 0x4a. The difference between two adjacent
     * values is exactly 1 here, as it is between any two neighbours in this list.
     */
    public static final int abc_btn_check_material_anim = 0x7f080044;
    /**
     * The suffixes _000 and _015 have the same width, so character order and numeric order agree
     * and _000 gets the lower index, 0x45 against 0x46 (2131230789 and 2131230790). When widths
     * differ the two orders split, as the avatar_error run further down shows. Code that computes
     * one of these values from a frame number cannot rely on the suffix digits, because the index
     * step between the two is 1, not 15.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080045;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080046;
    public static final int abc_btn_colored_material = 0x7f080047;
    public static final int abc_btn_default_mtrl_shape = 0x7f080048;
    public static final int abc_btn_radio_material = 0x7f080049;
    public static final int abc_btn_radio_material_anim = 0x7f08004a;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08004b;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08004c;
    /**
     * The five-digit suffixes _00001 and _00012 keep numeric and character order in step, which
     * puts them at 0x4d and 0x4e. The gap between them is one index even though the suffixes
     * differ by eleven, because an index counts fields, not suffix values. An unpadded suffix such
     * as _2 would sort after _00012, since the character '2' is greater than '0'.
     */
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
    /**
     * Dark and light forms of one name sort with _dark first, because 'd' comes before 'l'. Here
     * that gives 0x62 for the dark form and 0x63 for the light form, 2131230818 and 2131230819 in
     * decimal. The same dark-then-light order repeats through the list_ fields just below and in
     * many paired names later in the class. So a light form sits one above its dark twin only
     * where no other name sorts between the two.
     */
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
    /**
     * The suffixes _000 and _005 share a width, so 0x76 precedes 0x77 (2131230838 and 2131230839).
     * As with the button frames above, the values differ by one even though the suffixes differ by
     * five. These two fields sit between abc_scrubber_control_off_mtrl_alpha at 0x75 and
     * abc_scrubber_primary_mtrl_alpha at 0x78, because "control_to" sorts after "control_off" and
     * before "primary".
     */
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
     * Across these two lines the entry index goes from 0x007f to 0x0080, in decimal 2131230847 and
     * 2131230848. This is a plain +1 on one int, with no carry beyond the low 16 bits. No carry
     * into the type byte happens anywhere in the class, because the largest index, 0x8b2 (2226),
     * stays far below 0x10000 (65536), the point where a 16-bit entry field would overflow.
     */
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
     * The fields account_level1 to account_level5 take five consecutive indices, 0x8f to 0x93
     * (2131230863 to 2131230867). So level n maps to account_level1 + n - 1 for n from 1 to 5:
     * level 4 gives 0x8f + 3 = 0x92. That arithmetic holds only while no name sorting between
     * account_level1 and account_level5 sits in the class. Code that names each field directly
     * does not depend on that adjacency.
     */
    public static final int account_level1 = 0x7f08008f;
    public static final int account_level2 = 0x7f080090;
    public static final int account_level3 = 0x7f080091;
    public static final int account_level4 = 0x7f080092;
    public static final int account_level5 = 0x7f080093;
    public static final int account_my_default_avatar = 0x7f080094;
    public static final int account_recommend_user_bg = 0x7f080095;
    public static final int account_recommend_user_btn_close_bg = 0x7f080096;
    public static final int account_recommend_user_btn_open_bg = 0x7f080097;
    public static final int account_relation_bg = 0x7f080098;
    /**
     * The ad_ prefix covers eight fields, from 0x99 to 0xa0 (2131230873 to 2131230880). Names that
     * begin with "adm" follow it rather than mixing in, because the underscore, byte 0x5f, is
     * lower than every lowercase letter. The byte-wise rule also explains why ad_btn, ad_btn_end
     * and ad_btn_gray sit in that order: the bare name is a prefix of the other two, and 'e' comes
     * before 'g'.
     */
    public static final int ad_btn = 0x7f080099;
    public static final int ad_btn_end = 0x7f08009a;
    public static final int ad_btn_gray = 0x7f08009b;
    public static final int ad_card_bg = 0x7f08009c;
    public static final int ad_card_close = 0x7f08009d;
    public static final int ad_default_head = 0x7f08009e;
    public static final int ad_jumper_gp_loading_bg = 0x7f08009f;
    public static final int ad_jumper_gp_loading_progress = 0x7f0800a0;
    public static final int admob_close_button_black_circle_white_cross = 0x7f0800a1;
    public static final int admob_close_button_white_circle_black_cross = 0x7f0800a2;
    /**
     * This prefix spans 44 fields, 0xa3 to 0xce (2131230883 to 2131230926). Its 14 controls_
     * fields have the same suffix list, in the same order, as the 14 exo_controls_ fields further
     * down. Each pair is 457 (0x1c9) indices apart: al_exo_controls_fastforward is 0xa3 and
     * exo_controls_fastforward is 0x26c. That fixed offset holds only for the controls_ runs, as
     * the next two sub-runs show.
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
    /**
     * The notification_ sub-run has eight fields, 0xb1 to 0xb8. Its exo_notification_ counterparts
     * sit 491 indices later, not 457 as for controls_. The reason is that the 34 fields from
     * exo_edit_mode_logo through exo_icon_vr lie between exo_controls_vr and
     * exo_notification_fastforward, while nothing lies between the two matching runs here: 457 +
     * 34 = 491.
     */
    public static final int al_exo_notification_fastforward = 0x7f0800b1;
    public static final int al_exo_notification_next = 0x7f0800b2;
    public static final int al_exo_notification_pause = 0x7f0800b3;
    public static final int al_exo_notification_play = 0x7f0800b4;
    public static final int al_exo_notification_previous = 0x7f0800b5;
    public static final int al_exo_notification_rewind = 0x7f0800b6;
    public static final int al_exo_notification_small_icon = 0x7f0800b7;
    public static final int al_exo_notification_stop = 0x7f0800b8;
    /**
     * The 22 styled_controls_ fields run from 0xb9 to 0xce and close this prefix. Their
     * exo_styled_controls_ counterparts are 492 indices later, one more than the notification_
     * offset, because exo_rounded_rectangle sits between the matching exo_ runs and has no partner
     * here. Code that needs one of these values must name the field; no single offset links the
     * two prefixes.
     */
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
     * album_spinner_bg follows every al_exo_ field because the underscore, 0x5f, is below 'b'
     * (0x62). So "al_" sorts before "alb" no matter what follows. Its index is 0xcf, 207 in
     * decimal, and the full value is 2131230927. anonymous_avatar on the next line takes 0xd0.
     */
    public static final int album_spinner_bg = 0x7f0800cf;
    public static final int anonymous_avatar = 0x7f0800d0;
    /**
     * The 81-field prefix starting here runs from 0xd1 to 0x121 (2131230929 to 2131231009).
     * Partway through, the index passes 0x100, which only changes how many hex digits the low part
     * needs. It marks no boundary in the value, which stays a single int. Its exo_ic_ and
     * exo_icon_ runs have exact matches under the bare exo_ prefix, as described there.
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
    public static final int arrow_white_down = 0x7f080122;
    public static final int arrow_white_up = 0x7f080123;
    public static final int at_comment = 0x7f080124;
    /**
     * The avatar_ prefix holds 24 fields, 0x125 to 0x13c (2131231013 to 2131231036). It mixes
     * three kinds of names: plain ones such as avatar_default_img, the numbered avatar_error run
     * and the numbered avatar_level run. Byte order decides where each lands, so avatar_dialog_bg
     * (0x126) precedes avatar_error1 (0x128) because 'd' comes before 'e'.
     */
    public static final int avatar_default_img = 0x7f080125;
    public static final int avatar_dialog_bg = 0x7f080126;
    public static final int avatar_dialog_btn = 0x7f080127;
    /**
     * The 13 avatar_error fields sort by characters, not numbers. avatar_error1 is 0x128,
     * avatar_error10 through avatar_error13 follow at 0x129 to 0x12c, and avatar_error2 comes only
     * at 0x12d. So error number n maps to avatar_error1 + n - 1 only for n = 1. For n = 2 that
     * formula gives 0x129, which is avatar_error10, and avatar_error9 ends the run at 0x134.
     */
    public static final int avatar_error1 = 0x7f080128;
    public static final int avatar_error10 = 0x7f080129;
    public static final int avatar_error11 = 0x7f08012a;
    public static final int avatar_error12 = 0x7f08012b;
    public static final int avatar_error13 = 0x7f08012c;
    public static final int avatar_error2 = 0x7f08012d;
    public static final int avatar_error3 = 0x7f08012e;
    public static final int avatar_error4 = 0x7f08012f;
    public static final int avatar_error5 = 0x7f080130;
    public static final int avatar_error6 = 0x7f080131;
    public static final int avatar_error7 = 0x7f080132;
    public static final int avatar_error8 = 0x7f080133;
    public static final int avatar_error9 = 0x7f080134;
    public static final int avatar_img_bg = 0x7f080135;
    /**
     * avatar_level1 to avatar_level5 are consecutive, 0x136 to 0x13a (2131231030 to 2131231034),
     * because single-digit suffixes sort numerically. Each level sits 167 indices above the
     * account_level field with the same number: 0x136 - 0x8f = 310 - 143 = 167. That offset is a
     * fact of this layout only, not a rule any code can rely on when other names are present.
     */
    public static final int avatar_level1 = 0x7f080136;
    public static final int avatar_level2 = 0x7f080137;
    public static final int avatar_level3 = 0x7f080138;
    public static final int avatar_level4 = 0x7f080139;
    public static final int avatar_level5 = 0x7f08013a;
    public static final int avatar_stroke = 0x7f08013b;
    public static final int avatar_white_bg_img = 0x7f08013c;
    public static final int avd_hide_password = 0x7f08013d;
    public static final int avd_show_password = 0x7f08013e;
    public static final int back_h5 = 0x7f08013f;
    public static final int back_h5_black = 0x7f080140;
    public static final int banner_black_background = 0x7f080141;
    public static final int banner_gray_radius = 0x7f080142;
    public static final int banner_icon_bg = 0x7f080143;
    public static final int banner_white_radius = 0x7f080144;
    /**
     * The bg_ prefix is 84 fields, 0x145 to 0x198 (2131231045 to 2131231128). It opens with
     * bg_30black_to_white because the digit '3' (0x33) sorts below every letter. Within bg_,
     * longer names built on a shorter one cluster right after it: bg_comment, bg_comment_at,
     * bg_comment_dialog and the two bg_comment_send_ fields occupy 0x150 to 0x154 in a row.
     */
    public static final int bg_30black_to_white = 0x7f080145;
    public static final int bg_account_guide = 0x7f080146;
    public static final int bg_banner_ad_bottom = 0x7f080147;
    public static final int bg_btn_game_item_weekly_featured = 0x7f080148;
    public static final int bg_btn_setting_item = 0x7f080149;
    public static final int bg_btn_start_selector = 0x7f08014a;
    public static final int bg_btn_warning = 0x7f08014b;
    public static final int bg_circle_20black = 0x7f08014c;
    public static final int bg_collage_count = 0x7f08014d;
    public static final int bg_collage_list_apply = 0x7f08014e;
    public static final int bg_collage_title = 0x7f08014f;
    public static final int bg_comment = 0x7f080150;
    public static final int bg_comment_at = 0x7f080151;
    public static final int bg_comment_dialog = 0x7f080152;
    /**
     * bg_comment_send_normal (0x153) precedes bg_comment_send_selected (0x154) because 'n' is
     * before 's'. The same normal-then-selected order shows up in many later pairs, such as
     * comment_like_normal and comment_like_selected. Code must not assume the selected form is
     * always one above the normal form: that holds here only because no name sorts between the
     * two.
     */
    public static final int bg_comment_send_normal = 0x7f080153;
    public static final int bg_comment_send_selected = 0x7f080154;
    public static final int bg_commercial_btn_layout = 0x7f080155;
    public static final int bg_commercial_btn_text = 0x7f080156;
    public static final int bg_cover_input_title_bottom = 0x7f080157;
    public static final int bg_creator = 0x7f080158;
    public static final int bg_creator_go = 0x7f080159;
    public static final int bg_crop_image_item_selected = 0x7f08015a;
    public static final int bg_discover_banner_default = 0x7f08015b;
    public static final int bg_draft_item = 0x7f08015c;
    public static final int bg_effect_prompt = 0x7f08015d;
    public static final int bg_favored_pop = 0x7f08015e;
    public static final int bg_friend_update_popup = 0x7f08015f;
    public static final int bg_game_item_weekly_featured_category = 0x7f080160;
    public static final int bg_image_crop_wait = 0x7f080161;
    public static final int bg_input_reason = 0x7f080162;
    public static final int bg_makeup_guide = 0x7f080163;
    public static final int bg_month_switch_popup = 0x7f080164;
    public static final int bg_music_topic_favorite = 0x7f080165;
    public static final int bg_nv_collage_apply = 0x7f080166;
    public static final int bg_nv_face_stikcer_child_selected = 0x7f080167;
    public static final int bg_nv_face_stikcer_head = 0x7f080168;
    public static final int bg_nv_face_stikcer_item_bg = 0x7f080169;
    public static final int bg_nv_face_stikcer_selected = 0x7f08016a;
    public static final int bg_nv_stikcer = 0x7f08016b;
    public static final int bg_orange_tip = 0x7f08016c;
    public static final int bg_pickerview = 0x7f08016d;
    public static final int bg_pickerview_save = 0x7f08016e;
    public static final int bg_pickerview_time_item_bg = 0x7f08016f;
    public static final int bg_privacy_agree = 0x7f080170;
    public static final int bg_privacy_exit = 0x7f080171;
    public static final int bg_privacy_notice = 0x7f080172;
    public static final int bg_privacy_round_dialog = 0x7f080173;
    public static final int bg_private_cancel = 0x7f080174;
    public static final int bg_radius_10_f7f7f7 = 0x7f080175;
    public static final int bg_recommend_card = 0x7f080176;
    public static final int bg_recommend_video_item_default_bg = 0x7f080177;
    public static final int bg_record_duet_inside_scope = 0x7f080178;
    public static final int bg_record_duet_layout = 0x7f080179;
    public static final int bg_record_photo_border = 0x7f08017a;
    public static final int bg_red_dot = 0x7f08017b;
    public static final int bg_share_dialog = 0x7f08017c;
    public static final int bg_slide_series_more = 0x7f08017d;
    public static final int bg_slide_series_normal = 0x7f08017e;
    public static final int bg_slide_series_selected = 0x7f08017f;
    public static final int bg_slide_series_selector = 0x7f080180;
    public static final int bg_splash = 0x7f080181;
    public static final int bg_staggered_flow_item_bottom = 0x7f080182;
    public static final int bg_teltalio_topic = 0x7f080183;
    public static final int bg_toast = 0x7f080184;
    public static final int bg_topic_tag = 0x7f080185;
    public static final int bg_topic_video_item_default_bg = 0x7f080186;
    public static final int bg_upgrade_bottom = 0x7f080187;
    public static final int bg_upload_works = 0x7f080188;
    public static final int bg_video_data_center = 0x7f080189;
    public static final int bg_video_edit_finish_btn2 = 0x7f08018a;
    public static final int bg_video_edit_select_tag = 0x7f08018b;
    public static final int bg_video_follow_tip = 0x7f08018c;
    public static final int bg_video_lan_item = 0x7f08018d;
    public static final int bg_video_lan_skip = 0x7f08018e;
    public static final int bg_video_preview_next = 0x7f08018f;
    public static final int bg_video_preview_publish = 0x7f080190;
    public static final int bg_video_recording_music_bg = 0x7f080191;
    public static final int bg_video_recording_speed_bg = 0x7f080192;
    public static final int bg_video_recording_speed_item_bg = 0x7f080193;
    public static final int bg_video_shot_type = 0x7f080194;
    public static final int bg_video_uploading_retry = 0x7f080195;
    public static final int bg_video_uploading_white = 0x7f080196;
    public static final int bg_web_other_add_btn = 0x7f080197;
    public static final int bg_white_radius_33 = 0x7f080198;
    public static final int bottom_4dp_radius_black_50 = 0x7f080199;
    /**
     * The btn_ prefix spans 15 fields, 0x19a to 0x1a8 (2131231130 to 2131231144). Its four
     * checkbox fields sort as checked, checked_to_unchecked, unchecked, unchecked_to_checked, at
     * 0x19d to 0x1a0. Each longer name lands directly after the shorter name it extends. Any two
     * adjacent names here differ at their first mismatching character, and that byte alone decides
     * their order.
     */
    public static final int btn_bg_dark = 0x7f08019a;
    public static final int btn_bg_light = 0x7f08019b;
    public static final int btn_check_upgrade = 0x7f08019c;
    public static final int btn_checkbox_checked_mtrl = 0x7f08019d;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08019e;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f08019f;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0801a0;
    public static final int btn_duet_radius_bg = 0x7f0801a1;
    public static final int btn_music_login = 0x7f0801a2;
    public static final int btn_next_bg = 0x7f0801a3;
    /**
     * The four radio fields follow the same pattern as the checkbox ones, at 0x1a4 to 0x1a7:
     * btn_radio_off, btn_radio_off_to_on_..., btn_radio_on, btn_radio_on_to_off_.... "off" sorts
     * before "on" because 'f' (0x66) is below 'n' (0x6e). So the off state and its transition come
     * first, even though the checkbox run above starts from the checked state.
     */
    public static final int btn_radio_off_mtrl = 0x7f0801a4;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0801a5;
    public static final int btn_radio_on_mtrl = 0x7f0801a6;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0801a7;
    public static final int btn_shot_bg = 0x7f0801a8;
    public static final int cache_btn_focused_bg = 0x7f0801a9;
    public static final int cache_btn_unfocused_bg = 0x7f0801aa;
    public static final int cancel_download_dialog = 0x7f0801ab;
    public static final int cancel_topping = 0x7f0801ac;
    /**
     * The caption_ prefix holds 7 fields, 0x1ad to 0x1b3 (2131231149 to 2131231155).
     * caption_select_color (0x1af) directly precedes caption_select_color_bg (0x1b0) because it is
     * a prefix of that name. caption_ic_select_black and caption_ic_select_white come first
     * because "ic" sorts before "se".
     */
    public static final int caption_ic_select_black = 0x7f0801ad;
    public static final int caption_ic_select_white = 0x7f0801ae;
    public static final int caption_select_color = 0x7f0801af;
    public static final int caption_select_color_bg = 0x7f0801b0;
    public static final int caption_style_item_bg = 0x7f0801b1;
    public static final int caption_text_bg = 0x7f0801b2;
    public static final int caption_text_cursor_white = 0x7f0801b3;
    public static final int checkbox_checked = 0x7f0801b4;
    public static final int checkbox_style = 0x7f0801b5;
    public static final int checkbox_unchecked = 0x7f0801b6;
    public static final int circular_shape = 0x7f0801b7;
    /**
     * collage_img_count (0x1b8) and collage_img_counts (0x1b9) differ by one trailing character.
     * The shorter name is a prefix of the longer and so takes the lower index. They are two
     * separate fields, and nothing in this class maps one to the other. collage_text_bg follows at
     * 0x1ba because 't' comes after 'i'.
     */
    public static final int collage_img_count = 0x7f0801b8;
    public static final int collage_img_counts = 0x7f0801b9;
    public static final int collage_text_bg = 0x7f0801ba;
    public static final int color_pick_thumb = 0x7f0801bb;
    /**
     * The prefix starting here has 34 fields, 0x1bc to 0x1dd (2131231164 to 2131231197). It falls
     * into a 22-field player_ run and a 12-field video_ run, since "player" sorts before "video".
     * The reward_ names inside the player_ run take 0x1c2 to 0x1d0, and within them each bare name
     * sorts before its _land and _land_N forms.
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
    public static final int columbus_player_reward_install = 0x7f0801c8;
    /**
     * These three names end in _land, _land_2 and _land_3 and take 0x1c9 to 0x1cb. The bare _land
     * name sorts first as a prefix of the other two, and the numbered forms then sort by their
     * single digit. A fourth form with a two-digit suffix such as _land_10 would sort between
     * _land and _land_2, since '1' is below '2'.
     */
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
     * The 23 fields from here run from 0x1de to 0x1f4 (2131231198 to 2131231220). They sort before
     * the comment_ prefix below because "com_" has an underscore where "comm" has 'm', and 0x5f is
     * below 0x6d. Inside this block, the four tooltip_black_ names precede the four tooltip_blue_
     * names because "bla" sorts before "blu".
     */
    public static final int com_facebook_auth_dialog_background = 0x7f0801de;
    public static final int com_facebook_auth_dialog_cancel_background = 0x7f0801df;
    public static final int com_facebook_auth_dialog_header_background = 0x7f0801e0;
    public static final int com_facebook_button_background = 0x7f0801e1;
    public static final int com_facebook_button_icon = 0x7f0801e2;
    public static final int com_facebook_button_like_background = 0x7f0801e3;
    public static final int com_facebook_button_like_icon_selected = 0x7f0801e4;
    public static final int com_facebook_button_send_background = 0x7f0801e5;
    public static final int com_facebook_button_send_icon_blue = 0x7f0801e6;
    public static final int com_facebook_button_send_icon_white = 0x7f0801e7;
    public static final int com_facebook_close = 0x7f0801e8;
    public static final int com_facebook_favicon_blue = 0x7f0801e9;
    public static final int com_facebook_profile_picture_blank_portrait = 0x7f0801ea;
    public static final int com_facebook_profile_picture_blank_square = 0x7f0801eb;
    public static final int com_facebook_send_button_icon = 0x7f0801ec;
    public static final int com_facebook_tooltip_black_background = 0x7f0801ed;
    public static final int com_facebook_tooltip_black_bottomnub = 0x7f0801ee;
    public static final int com_facebook_tooltip_black_topnub = 0x7f0801ef;
    public static final int com_facebook_tooltip_black_xout = 0x7f0801f0;
    public static final int com_facebook_tooltip_blue_background = 0x7f0801f1;
    public static final int com_facebook_tooltip_blue_bottomnub = 0x7f0801f2;
    public static final int com_facebook_tooltip_blue_topnub = 0x7f0801f3;
    public static final int com_facebook_tooltip_blue_xout = 0x7f0801f4;
    /**
     * The comment_ prefix has 27 fields, 0x1f5 to 0x20f (2131231221 to 2131231247). Its names
     * combine several nested prefixes, such as comment_gif_, comment_report_ and comment_self_.
     * Byte order keeps each nested group contiguous, so all the comment_gif_ names fill 0x1f6 to
     * 0x1fb without interruption.
     */
    public static final int comment_arrow_icon = 0x7f0801f5;
    public static final int comment_gif_copyright_icon = 0x7f0801f6;
    public static final int comment_gif_default = 0x7f0801f7;
    /**
     * comment_gif_default2 (0x1f8) sorts before comment_gif_default_icon (0x1f9) because the digit
     * '2' (0x32) is below the underscore (0x5f). Then comes comment_gif_icon (0x1fa) and
     * comment_gif_icon_2 (0x1fb), where the bare name precedes its suffixed form. The two numbered
     * names are therefore handled differently: one suffix has no underscore before its digit, the
     * other does.
     */
    public static final int comment_gif_default2 = 0x7f0801f8;
    public static final int comment_gif_default_icon = 0x7f0801f9;
    public static final int comment_gif_icon = 0x7f0801fa;
    public static final int comment_gif_icon_2 = 0x7f0801fb;
    public static final int comment_high_light_bg = 0x7f0801fc;
    public static final int comment_icon_bg = 0x7f0801fd;
    public static final int comment_keyboard_icon = 0x7f0801fe;
    public static final int comment_like_normal = 0x7f0801ff;
    public static final int comment_like_selected = 0x7f080200;
    public static final int comment_music_bg = 0x7f080201;
    public static final int comment_operation_cancel_bg = 0x7f080202;
    public static final int comment_operation_item_bg = 0x7f080203;
    public static final int comment_reply_normal = 0x7f080204;
    public static final int comment_report_normal = 0x7f080205;
    public static final int comment_report_select = 0x7f080206;
    public static final int comment_report_selector = 0x7f080207;
    public static final int comment_report_submit_btn_bg = 0x7f080208;
    public static final int comment_second_comment_more = 0x7f080209;
    public static final int comment_second_level_panel_back_icon = 0x7f08020a;
    public static final int comment_self_add_comment_avatar_bg = 0x7f08020b;
    public static final int comment_self_mark = 0x7f08020c;
    public static final int comment_self_music = 0x7f08020d;
    public static final int comment_send_selector = 0x7f08020e;
    public static final int comment_top_icon = 0x7f08020f;
    /**
     * The common_ prefix spans 21 fields, 0x210 to 0x224 (2131231248 to 2131231268). Its
     * signin_btn fields come in two nine-field sets starting at 0x211 and 0x21a. Their names
     * differ only in icon_ versus text_, with the same nine endings in the same order. So each
     * entry in the second set sits exactly 9 above its counterpart in the first.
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
    public static final int common_red_night_selector = 0x7f080223;
    public static final int common_red_selector = 0x7f080224;
    public static final int contact_facebook = 0x7f080225;
    public static final int contact_instagram = 0x7f080226;
    /**
     * The corners_ fields sort as text, not by the number after the prefix. corners_10_white_bg
     * (0x227) and corners_13_15white_bg (0x228) come before corners_20_... and corners_22_..., and
     * only then corners_8_black_bg (0x22d) and corners_9_... (0x22e, 0x22f). The reason is that
     * '1' and '2' are below '8' and '9', whatever digits follow.
     */
    public static final int corners_10_white_bg = 0x7f080227;
    public static final int corners_13_15white_bg = 0x7f080228;
    public static final int corners_20_black_bg = 0x7f080229;
    public static final int corners_20_ff003d_bg = 0x7f08022a;
    public static final int corners_22_e9e9e9_bg = 0x7f08022b;
    public static final int corners_22_ff003d_bg = 0x7f08022c;
    public static final int corners_8_black_bg = 0x7f08022d;
    public static final int corners_9_red_bg = 0x7f08022e;
    public static final int corners_9_white10_bg = 0x7f08022f;
    public static final int crop_image_menu_flip = 0x7f080230;
    public static final int crop_image_menu_rotate_left = 0x7f080231;
    public static final int crop_image_menu_rotate_right = 0x7f080232;
    public static final int custom_player_progress = 0x7f080233;
    public static final int cut_music_bg = 0x7f080234;
    public static final int cut_music_handle_bg = 0x7f080235;
    public static final int cut_music_handler_border = 0x7f080236;
    public static final int deco_divider = 0x7f080237;
    public static final int deco_divider_dislike = 0x7f080238;
    public static final int design_fab_background = 0x7f080239;
    public static final int design_ic_visibility = 0x7f08023a;
    public static final int design_ic_visibility_off = 0x7f08023b;
    public static final int design_password_eye = 0x7f08023c;
    public static final int design_snackbar_background = 0x7f08023d;
    /**
     * The dialog_ prefix has 13 fields, 0x23e to 0x24a (2131231294 to 2131231306). dialog_bg,
     * dialog_bg2 and dialog_bg3 sit together at 0x23e to 0x240 because the bare name is a prefix
     * of the other two. dialog_close follows at 0x241 because 'b' sorts before 'c'. The seven
     * dialog_music_operation_ names then take 0x243 to 0x249.
     */
    public static final int dialog_bg = 0x7f08023e;
    public static final int dialog_bg2 = 0x7f08023f;
    public static final int dialog_bg3 = 0x7f080240;
    public static final int dialog_close = 0x7f080241;
    public static final int dialog_login_bg = 0x7f080242;
    public static final int dialog_music_operation_ic_change_lyrics_hide = 0x7f080243;
    public static final int dialog_music_operation_ic_change_lyrics_pause = 0x7f080244;
    public static final int dialog_music_operation_ic_change_lyrics_show = 0x7f080245;
    public static final int dialog_music_operation_ic_change_play = 0x7f080246;
    public static final int dialog_music_operation_ic_cut = 0x7f080247;
    public static final int dialog_music_operation_ic_edit = 0x7f080248;
    public static final int dialog_music_operation_ic_volume = 0x7f080249;
    public static final int dialog_original_bg = 0x7f08024a;
    /**
     * The discover_ prefix takes ten fields, 0x24b to 0x254, and dislike_ the next nine, 0x255 to
     * 0x25d. Within dislike_, the pop_ names come before the report_ names because 'p' is below
     * 'r'. dislike_report_not_select (0x25b) precedes dislike_report_select (0x25c) and
     * dislike_report_selector (0x25d), since 'n' is below 's' and the shorter name is a prefix of
     * the longer.
     */
    public static final int discover_followed_bg = 0x7f08024b;
    public static final int discover_followed_bg_2 = 0x7f08024c;
    public static final int discover_rank_full_list_right_arrow = 0x7f08024d;
    public static final int discover_search_view_bg = 0x7f08024e;
    public static final int discover_selected_light = 0x7f08024f;
    public static final int discover_topiclist_icon = 0x7f080250;
    public static final int discover_topiclist_icon_2 = 0x7f080251;
    public static final int discover_topiclist_right = 0x7f080252;
    public static final int discover_unselected_dark = 0x7f080253;
    public static final int discover_unselected_light = 0x7f080254;
    public static final int dislike_pop_bac_bottom = 0x7f080255;
    public static final int dislike_pop_bac_top = 0x7f080256;
    public static final int dislike_pop_back = 0x7f080257;
    public static final int dislike_report_bac_bottom = 0x7f080258;
    public static final int dislike_report_bac_top = 0x7f080259;
    public static final int dislike_report_close = 0x7f08025a;
    public static final int dislike_report_not_select = 0x7f08025b;
    public static final int dislike_report_select = 0x7f08025c;
    public static final int dislike_report_selector = 0x7f08025d;
    public static final int double_blue_arrow = 0x7f08025e;
    public static final int double_grey_arrow = 0x7f08025f;
    public static final int double_right_arrow = 0x7f080260;
    public static final int download_ad_btn = 0x7f080261;
    public static final int download_dialog_bg = 0x7f080262;
    public static final int download_fail_flag = 0x7f080263;
    public static final int draft_delete = 0x7f080264;
    public static final int duet_btn_color_bg = 0x7f080265;
    public static final int duet_camera = 0x7f080266;
    public static final int duet_camera_2 = 0x7f080267;
    public static final int duet_shoot_bg = 0x7f080268;
    public static final int edit_title_cursor_white = 0x7f080269;
    public static final int effect_shoot_bg = 0x7f08026a;
    public static final int ep_label_bg = 0x7f08026b;
    /**
     * The bare exo_ prefix spans 79 fields, 0x26c to 0x2ba (2131231340 to 2131231418). It contains
     * the counterparts of the al_exo_ runs above, but at offsets that differ run by run: 457 for
     * controls_, 491 for notification_ and 492 for styled_controls_. Any code that has to move
     * between the two prefixes must go field by field.
     */
    public static final int exo_controls_fastforward = 0x7f08026c;
    public static final int exo_controls_fullscreen_enter = 0x7f08026d;
    public static final int exo_controls_fullscreen_exit = 0x7f08026e;
    public static final int exo_controls_next = 0x7f08026f;
    public static final int exo_controls_pause = 0x7f080270;
    public static final int exo_controls_play = 0x7f080271;
    public static final int exo_controls_previous = 0x7f080272;
    public static final int exo_controls_repeat_all = 0x7f080273;
    public static final int exo_controls_repeat_off = 0x7f080274;
    public static final int exo_controls_repeat_one = 0x7f080275;
    public static final int exo_controls_rewind = 0x7f080276;
    public static final int exo_controls_shuffle_off = 0x7f080277;
    public static final int exo_controls_shuffle_on = 0x7f080278;
    public static final int exo_controls_vr = 0x7f080279;
    public static final int exo_edit_mode_logo = 0x7f08027a;
    /**
     * The 17 exo_ic_ fields here have the same suffix list, in the same order, as the 17 at 0xd2
     * to 0xe2 near the start of the class. The 16 exo_icon_ fields below likewise match the 16 at
     * 0xe3 to 0xf2. Both pairings sit 425 indices apart: exo_ic_audiotrack is 0x27b, which is 0xd2
     * + 425.
     */
    public static final int exo_ic_audiotrack = 0x7f08027b;
    public static final int exo_ic_check = 0x7f08027c;
    public static final int exo_ic_chevron_left = 0x7f08027d;
    public static final int exo_ic_chevron_right = 0x7f08027e;
    public static final int exo_ic_default_album_image = 0x7f08027f;
    public static final int exo_ic_forward = 0x7f080280;
    public static final int exo_ic_fullscreen_enter = 0x7f080281;
    public static final int exo_ic_fullscreen_exit = 0x7f080282;
    public static final int exo_ic_pause_circle_filled = 0x7f080283;
    public static final int exo_ic_play_circle_filled = 0x7f080284;
    public static final int exo_ic_rewind = 0x7f080285;
    public static final int exo_ic_settings = 0x7f080286;
    public static final int exo_ic_skip_next = 0x7f080287;
    public static final int exo_ic_skip_previous = 0x7f080288;
    public static final int exo_ic_speed = 0x7f080289;
    public static final int exo_ic_subtitle_off = 0x7f08028a;
    public static final int exo_ic_subtitle_on = 0x7f08028b;
    public static final int exo_icon_circular_play = 0x7f08028c;
    public static final int exo_icon_fastforward = 0x7f08028d;
    public static final int exo_icon_fullscreen_enter = 0x7f08028e;
    public static final int exo_icon_fullscreen_exit = 0x7f08028f;
    public static final int exo_icon_next = 0x7f080290;
    public static final int exo_icon_pause = 0x7f080291;
    public static final int exo_icon_play = 0x7f080292;
    public static final int exo_icon_previous = 0x7f080293;
    public static final int exo_icon_repeat_all = 0x7f080294;
    public static final int exo_icon_repeat_off = 0x7f080295;
    public static final int exo_icon_repeat_one = 0x7f080296;
    public static final int exo_icon_rewind = 0x7f080297;
    public static final int exo_icon_shuffle_off = 0x7f080298;
    public static final int exo_icon_shuffle_on = 0x7f080299;
    public static final int exo_icon_stop = 0x7f08029a;
    public static final int exo_icon_vr = 0x7f08029b;
    public static final int exo_notification_fastforward = 0x7f08029c;
    public static final int exo_notification_next = 0x7f08029d;
    public static final int exo_notification_pause = 0x7f08029e;
    public static final int exo_notification_play = 0x7f08029f;
    public static final int exo_notification_previous = 0x7f0802a0;
    public static final int exo_notification_rewind = 0x7f0802a1;
    public static final int exo_notification_small_icon = 0x7f0802a2;
    public static final int exo_notification_stop = 0x7f0802a3;
    public static final int exo_rounded_rectangle = 0x7f0802a4;
    public static final int exo_styled_controls_audiotrack = 0x7f0802a5;
    public static final int exo_styled_controls_check = 0x7f0802a6;
    public static final int exo_styled_controls_fastforward = 0x7f0802a7;
    public static final int exo_styled_controls_fullscreen_enter = 0x7f0802a8;
    public static final int exo_styled_controls_fullscreen_exit = 0x7f0802a9;
    public static final int exo_styled_controls_next = 0x7f0802aa;
    public static final int exo_styled_controls_overflow_hide = 0x7f0802ab;
    public static final int exo_styled_controls_overflow_show = 0x7f0802ac;
    public static final int exo_styled_controls_pause = 0x7f0802ad;
    public static final int exo_styled_controls_play = 0x7f0802ae;
    public static final int exo_styled_controls_previous = 0x7f0802af;
    public static final int exo_styled_controls_repeat_all = 0x7f0802b0;
    public static final int exo_styled_controls_repeat_off = 0x7f0802b1;
    public static final int exo_styled_controls_repeat_one = 0x7f0802b2;
    public static final int exo_styled_controls_rewind = 0x7f0802b3;
    public static final int exo_styled_controls_settings = 0x7f0802b4;
    public static final int exo_styled_controls_shuffle_off = 0x7f0802b5;
    public static final int exo_styled_controls_shuffle_on = 0x7f0802b6;
    public static final int exo_styled_controls_speed = 0x7f0802b7;
    public static final int exo_styled_controls_subtitle_off = 0x7f0802b8;
    public static final int exo_styled_controls_subtitle_on = 0x7f0802b9;
    public static final int exo_styled_controls_vr = 0x7f0802ba;
    public static final int facebook_login_bg = 0x7f0802bb;
    /**
     * favored is 0x2bc (2131231471) and unfavored is 0x834 (2131232871), 1400 indices apart. Name
     * order files one under f and the other under u. Nothing in the values links the two states,
     * so code that toggles between them has to name both fields. favored_pop_split_line, at 0x2bd,
     * sits right after favored because that name is a prefix of it.
     */
    public static final int favored = 0x7f0802bc;
    public static final int favored_pop_split_line = 0x7f0802bd;
    public static final int feed_video_language_selected = 0x7f0802be;
    public static final int feed_video_language_selected_2 = 0x7f0802bf;
    public static final int feed_video_language_unselect = 0x7f0802c0;
    public static final int female = 0x7f0802c1;
    /**
     * follow_ holds 14 fields, 0x2c2 to 0x2cf, and following_ the next five, 0x2d0 to 0x2d4. The
     * shorter prefix comes first because '_' is below 'i'. Inside follow_, names with a _2 suffix
     * sit right after their bare form, for example follow_nickname at 0x2c8 and follow_nickname_2
     * at 0x2c9.
     */
    public static final int follow_big_bg = 0x7f0802c2;
    public static final int follow_btn_normal = 0x7f0802c3;
    public static final int follow_btn_red = 0x7f0802c4;
    public static final int follow_btn_topic = 0x7f0802c5;
    public static final int follow_card_bg = 0x7f0802c6;
    public static final int follow_guide_button_success = 0x7f0802c7;
    public static final int follow_nickname = 0x7f0802c8;
    public static final int follow_nickname_2 = 0x7f0802c9;
    public static final int follow_progress = 0x7f0802ca;
    public static final int follow_shot = 0x7f0802cb;
    public static final int follow_shot_2 = 0x7f0802cc;
    public static final int follow_top_bg = 0x7f0802cd;
    public static final int follow_top_button_success = 0x7f0802ce;
    public static final int follow_top_button_success_2 = 0x7f0802cf;
    public static final int following_nickname = 0x7f0802d0;
    public static final int following_nickname_2 = 0x7f0802d1;
    public static final int following_top = 0x7f0802d2;
    public static final int following_ver_follow_btn_normal = 0x7f0802d3;
    public static final int following_ver_unfollow_btn_normal = 0x7f0802d4;
    public static final int friend_update_layout_top = 0x7f0802d5;
    /**
     * The game_ prefix has ten fields, 0x2d6 to 0x2df. gender_ follows with nine, 0x2e0 to 0x2e8,
     * because 'a' is below 'e'. In gender_, the female names (0x2e3 to 0x2e5) precede the male
     * names (0x2e6 to 0x2e8) since 'f' is below 'm'. Each set runs bare, _select, _unselect, so
     * the bare name is 3 below its counterpart in the other set.
     */
    public static final int game_bg_dialog_btn = 0x7f0802d6;
    public static final int game_bg_normal_dialog_btn = 0x7f0802d7;
    public static final int game_bg_progress = 0x7f0802d8;
    public static final int game_category_view_star = 0x7f0802d9;
    public static final int game_dialog_bg_light = 0x7f0802da;
    public static final int game_ic_icon_back = 0x7f0802db;
    public static final int game_recommend_star = 0x7f0802dc;
    public static final int game_selected_light = 0x7f0802dd;
    public static final int game_unselected_dark = 0x7f0802de;
    public static final int game_unselected_light = 0x7f0802df;
    public static final int gender_bg_checked = 0x7f0802e0;
    public static final int gender_bg_normal = 0x7f0802e1;
    public static final int gender_button_bg = 0x7f0802e2;
    public static final int gender_female = 0x7f0802e3;
    public static final int gender_female_select = 0x7f0802e4;
    public static final int gender_female_unselect = 0x7f0802e5;
    public static final int gender_male = 0x7f0802e6;
    public static final int gender_male_select = 0x7f0802e7;
    public static final int gender_male_unselect = 0x7f0802e8;
    public static final int googleg_disabled_color_18 = 0x7f0802e9;
    public static final int googleg_standard_color_18 = 0x7f0802ea;
    public static final int guide_close = 0x7f0802eb;
    public static final int guide_popup = 0x7f0802ec;
    public static final int guide_start = 0x7f0802ed;
    /**
     * The home_ prefix has 20 fields, 0x2ee to 0x301 (2131231470 to 2131231489). homepage_ follows
     * right after, because "home_" sorts before "homep". home_recommend_type_activity (0x2ef) and
     * home_recommend_type_activity2 (0x2f0) show the digit-without-underscore case: the suffixed
     * name follows its bare form directly.
     */
    public static final int home_dialog_close = 0x7f0802ee;
    public static final int home_recommend_type_activity = 0x7f0802ef;
    public static final int home_recommend_type_activity2 = 0x7f0802f0;
    public static final int home_recommend_type_collage = 0x7f0802f1;
    public static final int home_recommend_type_face_sticker = 0x7f0802f2;
    public static final int home_recommend_type_filter = 0x7f0802f3;
    public static final int home_recommend_type_music = 0x7f0802f4;
    public static final int home_recommend_type_video = 0x7f0802f5;
    public static final int home_selected = 0x7f0802f6;
    public static final int home_tab_effect_bg = 0x7f0802f7;
    public static final int home_tab_me_icon_normal = 0x7f0802f8;
    public static final int home_tab_me_icon_selected = 0x7f0802f9;
    public static final int home_tab_msg_icon_normal = 0x7f0802fa;
    public static final int home_tab_msg_icon_normal_dark = 0x7f0802fb;
    public static final int home_tab_msg_icon_selected = 0x7f0802fc;
    public static final int home_tab_publish_icon = 0x7f0802fd;
    public static final int home_tab_topic_icon_normal = 0x7f0802fe;
    public static final int home_tab_topic_icon_selected = 0x7f0802ff;
    public static final int home_to_top_img = 0x7f080300;
    public static final int home_unselected = 0x7f080301;
    /**
     * homepage_account_level_1 to _5 take 0x302 to 0x306, consecutive for the same reason as the
     * other single-digit runs. The account_level field with the same number is 627 (0x273) lower:
     * 0x302 - 0x8f = 770 - 143 = 627. The two runs are unrelated fields that happen to share a
     * numbering scheme.
     */
    public static final int homepage_account_level_1 = 0x7f080302;
    public static final int homepage_account_level_2 = 0x7f080303;
    public static final int homepage_account_level_3 = 0x7f080304;
    public static final int homepage_account_level_4 = 0x7f080305;
    public static final int homepage_account_level_5 = 0x7f080306;
    public static final int homepage_pop_discover = 0x7f080307;
    public static final int homepage_pop_gamecenter = 0x7f080308;
    public static final int homepage_top_ic_discover = 0x7f080309;
    /**
     * The ic_ prefix is the second largest in the class, with 248 fields from 0x30a to 0x401
     * (2131231498 to 2131231745). Its first hex digit of index passes from 3 to 4 at its very end.
     * The ico_ prefix then continues at 0x402 with no gap. Inside ic_, each nested prefix such as
     * ic_share_ or ic_video_ stays contiguous.
     */
    public static final int ic_account_ins = 0x7f08030a;
    public static final int ic_account_ins_bind = 0x7f08030b;
    public static final int ic_account_not_save = 0x7f08030c;
    public static final int ic_account_save = 0x7f08030d;
    public static final int ic_account_youtube = 0x7f08030e;
    public static final int ic_account_youtube_bind = 0x7f08030f;
    public static final int ic_ad_end_close = 0x7f080310;
    public static final int ic_applet_delete = 0x7f080311;
    public static final int ic_applet_done = 0x7f080312;
    public static final int ic_applet_normal = 0x7f080313;
    public static final int ic_arrow_down_24dp = 0x7f080314;
    public static final int ic_arrow_drop_down_white = 0x7f080315;
    public static final int ic_avatar_close = 0x7f080316;
    public static final int ic_avatar_first = 0x7f080317;
    public static final int ic_avatar_other = 0x7f080318;
    public static final int ic_avatar_second = 0x7f080319;
    public static final int ic_avatar_third = 0x7f08031a;
    public static final int ic_back_dark_new = 0x7f08031b;
    public static final int ic_back_light_new = 0x7f08031c;
    public static final int ic_back_white_new = 0x7f08031d;
    public static final int ic_bible_close = 0x7f08031e;
    public static final int ic_button_confirm = 0x7f08031f;
    public static final int ic_camera = 0x7f080320;
    public static final int ic_check_update_bottom = 0x7f080321;
    public static final int ic_check_update_close = 0x7f080322;
    public static final int ic_check_update_head = 0x7f080323;
    public static final int ic_check_white = 0x7f080324;
    public static final int ic_clear = 0x7f080325;
    public static final int ic_clock_black_24dp = 0x7f080326;
    public static final int ic_close = 0x7f080327;
    public static final int ic_collage = 0x7f080328;
    public static final int ic_collage_cut = 0x7f080329;
    public static final int ic_collage_default = 0x7f08032a;
    public static final int ic_collage_edit_back = 0x7f08032b;
    public static final int ic_confirm = 0x7f08032c;
    public static final int ic_creator_center = 0x7f08032d;
    public static final int ic_creator_left = 0x7f08032e;
    public static final int ic_crop_image_close = 0x7f08032f;
    public static final int ic_cut_end = 0x7f080330;
    public static final int ic_cut_start = 0x7f080331;
    public static final int ic_delete_small = 0x7f080332;
    public static final int ic_detail_publish_video = 0x7f080333;
    public static final int ic_detail_publish_video_2 = 0x7f080334;
    public static final int ic_discover_search = 0x7f080335;
    public static final int ic_draft = 0x7f080336;
    public static final int ic_duet_publish_video = 0x7f080337;
    public static final int ic_duet_publish_video_2 = 0x7f080338;
    public static final int ic_duet_tag = 0x7f080339;
    public static final int ic_enlarge = 0x7f08033a;
    /**
     * ic_female is 0x33b (2131231547) and ic_male is 0x35b (2131231579), 32 fields apart. Every
     * name between them starts with a letter from f to m, from ic_float_back through
     * ic_makeup_clear. So even names that look like a pair can be far apart, and one value cannot
     * be derived from the other.
     */
    public static final int ic_female = 0x7f08033b;
    public static final int ic_float_back = 0x7f08033c;
    public static final int ic_follow = 0x7f08033d;
    public static final int ic_follow_2 = 0x7f08033e;
    public static final int ic_follow_black = 0x7f08033f;
    public static final int ic_follow_done_dark = 0x7f080340;
    public static final int ic_follow_done_white = 0x7f080341;
    public static final int ic_follow_white = 0x7f080342;
    public static final int ic_followed = 0x7f080343;
    public static final int ic_followed_2 = 0x7f080344;
    public static final int ic_forward_arrow = 0x7f080345;
    public static final int ic_fx_cancel = 0x7f080346;
    public static final int ic_fx_pause = 0x7f080347;
    public static final int ic_fx_play = 0x7f080348;
    public static final int ic_fx_timeline_drag_left = 0x7f080349;
    public static final int ic_fx_timeline_drag_right = 0x7f08034a;
    public static final int ic_game_default = 0x7f08034b;
    public static final int ic_heart = 0x7f08034c;
    public static final int ic_ico_group = 0x7f08034d;
    public static final int ic_ico_music_small = 0x7f08034e;
    public static final int ic_keyboard_black_24dp = 0x7f08034f;
    public static final int ic_launcher = 0x7f080350;
    public static final int ic_left_index_image = 0x7f080351;
    public static final int ic_left_index_image_2 = 0x7f080352;
    public static final int ic_live_photo = 0x7f080353;
    public static final int ic_loading = 0x7f080354;
    public static final int ic_loading_light = 0x7f080355;
    public static final int ic_location = 0x7f080356;
    /**
     * The three ic_m3_chip_ fields (0x357 to 0x359) sit between ic_location (0x356) and
     * ic_makeup_clear (0x35a), because the digit '3' is below every letter. The same rule puts the
     * m3_ prefix before male further down. The later ic_mtrl_ names land after ic_msg_ because 's'
     * is below 't'.
     */
    public static final int ic_m3_chip_check = 0x7f080357;
    public static final int ic_m3_chip_checked_circle = 0x7f080358;
    public static final int ic_m3_chip_close = 0x7f080359;
    public static final int ic_makeup_clear = 0x7f08035a;
    public static final int ic_male = 0x7f08035b;
    public static final int ic_mic_off = 0x7f08035c;
    public static final int ic_mic_on = 0x7f08035d;
    public static final int ic_more_arrow = 0x7f08035e;
    public static final int ic_msg_comment = 0x7f08035f;
    public static final int ic_msg_cover = 0x7f080360;
    public static final int ic_msg_duet = 0x7f080361;
    public static final int ic_msg_follow = 0x7f080362;
    public static final int ic_msg_like = 0x7f080363;
    public static final int ic_msg_share = 0x7f080364;
    public static final int ic_mtrl_checked_circle = 0x7f080365;
    public static final int ic_mtrl_chip_checked_black = 0x7f080366;
    public static final int ic_mtrl_chip_checked_circle = 0x7f080367;
    public static final int ic_mtrl_chip_close_circle = 0x7f080368;
    public static final int ic_music = 0x7f080369;
    public static final int ic_music_bar_cut = 0x7f08036a;
    public static final int ic_music_bar_del = 0x7f08036b;
    public static final int ic_music_bar_play = 0x7f08036c;
    public static final int ic_music_bar_stop = 0x7f08036d;
    public static final int ic_music_more = 0x7f08036e;
    public static final int ic_music_more_close = 0x7f08036f;
    public static final int ic_music_search = 0x7f080370;
    public static final int ic_need_upgrade = 0x7f080371;
    public static final int ic_no_like = 0x7f080372;
    public static final int ic_no_msg = 0x7f080373;
    public static final int ic_no_video = 0x7f080374;
    public static final int ic_no_works = 0x7f080375;
    /**
     * ic_no_works (0x375), the two ic_not_seleccted_ names (0x376, 0x377), ic_not_support (0x378)
     * and ic_noti_ad_close (0x379) show three nested prefix steps. "ic_no_" comes before "ic_not",
     * which comes before "ic_noti", because '_' is below 't' and then below 'i'. Names are used
     * here exactly as spelled in the code.
     */
    public static final int ic_not_seleccted_black = 0x7f080376;
    public static final int ic_not_seleccted_red = 0x7f080377;
    public static final int ic_not_support = 0x7f080378;
    public static final int ic_noti_ad_close = 0x7f080379;
    public static final int ic_nv_collage_hot = 0x7f08037a;
    public static final int ic_nv_collage_new = 0x7f08037b;
    public static final int ic_nv_delete = 0x7f08037c;
    public static final int ic_nv_edit = 0x7f08037d;
    public static final int ic_nv_effect_load = 0x7f08037e;
    public static final int ic_nv_effect_load_dark = 0x7f08037f;
    public static final int ic_nv_effect_loading_dark = 0x7f080380;
    public static final int ic_nv_face_sticker_clear = 0x7f080381;
    public static final int ic_nv_face_sticker_default = 0x7f080382;
    public static final int ic_nv_layout = 0x7f080383;
    public static final int ic_nv_photo_default = 0x7f080384;
    public static final int ic_nv_scale = 0x7f080385;
    public static final int ic_nv_sticker_placeholder = 0x7f080386;
    public static final int ic_preview_radio_off = 0x7f080387;
    public static final int ic_preview_radio_on = 0x7f080388;
    public static final int ic_publish_shadow_bg = 0x7f080389;
    public static final int ic_push_smallicon = 0x7f08038a;
    public static final int ic_quote_input = 0x7f08038b;
    public static final int ic_quote_random = 0x7f08038c;
    public static final int ic_quote_select = 0x7f08038d;
    public static final int ic_quote_style = 0x7f08038e;
    public static final int ic_random_chang = 0x7f08038f;
    public static final int ic_random_delete = 0x7f080390;
    public static final int ic_random_image = 0x7f080391;
    public static final int ic_recommend_decorate = 0x7f080392;
    public static final int ic_recommend_user_arrow = 0x7f080393;
    public static final int ic_red_dot_new = 0x7f080394;
    public static final int ic_red_dot_with_num_bg = 0x7f080395;
    public static final int ic_refresh = 0x7f080396;
    public static final int ic_refresh_feed = 0x7f080397;
    public static final int ic_refresh_feed_dark = 0x7f080398;
    public static final int ic_reverse_video = 0x7f080399;
    public static final int ic_right_index_image = 0x7f08039a;
    public static final int ic_right_index_image_2 = 0x7f08039b;
    public static final int ic_search = 0x7f08039c;
    public static final int ic_search_clear = 0x7f08039d;
    public static final int ic_search_history_icon = 0x7f08039e;
    public static final int ic_search_topic = 0x7f08039f;
    public static final int ic_search_topic_2 = 0x7f0803a0;
    public static final int ic_seleccted_red = 0x7f0803a1;
    public static final int ic_selected_music = 0x7f0803a2;
    public static final int ic_setting_black = 0x7f0803a3;
    public static final int ic_setting_white = 0x7f0803a4;
    /**
     * The ic_share_ names form a 49-field nested block, 0x3a5 to 0x3d5 (2131231653 to 2131231701).
     * Many endings come as a bare name followed by _selected and _unselected, in that order. The
     * 14 ic_share_round_ names, 0x3b8 to 0x3c5, sit inside it after ic_share_item_ because 'i' is
     * below 'r'.
     */
    public static final int ic_share = 0x7f0803a5;
    public static final int ic_share_fb = 0x7f0803a6;
    public static final int ic_share_fb_selected = 0x7f0803a7;
    public static final int ic_share_fb_story = 0x7f0803a8;
    public static final int ic_share_fb_story_selected = 0x7f0803a9;
    public static final int ic_share_fb_story_unselected = 0x7f0803aa;
    public static final int ic_share_fb_unselected = 0x7f0803ab;
    public static final int ic_share_ins = 0x7f0803ac;
    public static final int ic_share_ins_selected = 0x7f0803ad;
    public static final int ic_share_ins_story = 0x7f0803ae;
    public static final int ic_share_ins_story_selected = 0x7f0803af;
    public static final int ic_share_ins_story_unselected = 0x7f0803b0;
    public static final int ic_share_ins_unselected = 0x7f0803b1;
    public static final int ic_share_item_balcklist = 0x7f0803b2;
    public static final int ic_share_item_delete = 0x7f0803b3;
    public static final int ic_share_item_not_interested = 0x7f0803b4;
    public static final int ic_share_item_report = 0x7f0803b5;
    public static final int ic_share_item_unblock = 0x7f0803b6;
    public static final int ic_share_item_white_list = 0x7f0803b7;
    public static final int ic_share_round_fb = 0x7f0803b8;
    public static final int ic_share_round_fb_story = 0x7f0803b9;
    public static final int ic_share_round_ins = 0x7f0803ba;
    public static final int ic_share_round_ins_story = 0x7f0803bb;
    public static final int ic_share_round_josh = 0x7f0803bc;
    public static final int ic_share_round_moj = 0x7f0803bd;
    public static final int ic_share_round_more = 0x7f0803be;
    public static final int ic_share_round_mx = 0x7f0803bf;
    public static final int ic_share_round_roposo = 0x7f0803c0;
    public static final int ic_share_round_sharechat = 0x7f0803c1;
    public static final int ic_share_round_telegram = 0x7f0803c2;
    public static final int ic_share_round_tiki = 0x7f0803c3;
    public static final int ic_share_round_whatsapp = 0x7f0803c4;
    public static final int ic_share_round_youtube = 0x7f0803c5;
    public static final int ic_share_sharechat = 0x7f0803c6;
    public static final int ic_share_sharechat_selected = 0x7f0803c7;
    public static final int ic_share_sharechat_unselected = 0x7f0803c8;
    /**
     * ic_share_tel_selected (0x3c9) and ic_share_tel_unselected (0x3ca) sort before
     * ic_share_telegram (0x3cb), because after the shared "ic_share_tel" the underscore (0x5f) is
     * below 'e' (0x65). So the selected and unselected forms here precede their bare name, the
     * reverse of the order the other share names follow.
     */
    public static final int ic_share_tel_selected = 0x7f0803c9;
    public static final int ic_share_tel_unselected = 0x7f0803ca;
    public static final int ic_share_telegram = 0x7f0803cb;
    public static final int ic_share_whatsapp = 0x7f0803cc;
    public static final int ic_share_whatsapp_mystatus = 0x7f0803cd;
    public static final int ic_share_whatsapp_selected = 0x7f0803ce;
    public static final int ic_share_whatsapp_status = 0x7f0803cf;
    public static final int ic_share_whatsapp_status_selected = 0x7f0803d0;
    public static final int ic_share_whatsapp_status_unselected = 0x7f0803d1;
    public static final int ic_share_whatsapp_unselected = 0x7f0803d2;
    public static final int ic_share_ytb = 0x7f0803d3;
    public static final int ic_share_ytb_selected = 0x7f0803d4;
    public static final int ic_share_ytb_unselected = 0x7f0803d5;
    public static final int ic_slide_series_default = 0x7f0803d6;
    public static final int ic_slide_series_more = 0x7f0803d7;
    public static final int ic_special_effect = 0x7f0803d8;
    public static final int ic_speed_off = 0x7f0803d9;
    public static final int ic_speed_on = 0x7f0803da;
    public static final int ic_splash_logo_bottom = 0x7f0803db;
    public static final int ic_staggered_like = 0x7f0803dc;
    public static final int ic_staggered_like_text = 0x7f0803dd;
    public static final int ic_sticker = 0x7f0803de;
    public static final int ic_style_back = 0x7f0803df;
    public static final int ic_super_zoom = 0x7f0803e0;
    public static final int ic_tag = 0x7f0803e1;
    public static final int ic_template_loading = 0x7f0803e2;
    public static final int ic_text = 0x7f0803e3;
    public static final int ic_timer_on = 0x7f0803e4;
    public static final int ic_toolbar_add_white = 0x7f0803e5;
    public static final int ic_tools_close = 0x7f0803e6;
    public static final int ic_tools_expand = 0x7f0803e7;
    public static final int ic_video_beauty = 0x7f0803e8;
    public static final int ic_video_collage_filter = 0x7f0803e9;
    public static final int ic_video_collage_music = 0x7f0803ea;
    public static final int ic_video_collage_preview_default = 0x7f0803eb;
    public static final int ic_video_collage_saved = 0x7f0803ec;
    public static final int ic_video_cover = 0x7f0803ed;
    public static final int ic_video_cut = 0x7f0803ee;
    public static final int ic_video_effect_delete_one_record = 0x7f0803ef;
    public static final int ic_video_effect_music = 0x7f0803f0;
    public static final int ic_video_filter = 0x7f0803f1;
    public static final int ic_video_flash = 0x7f0803f2;
    public static final int ic_video_flash_off = 0x7f0803f3;
    public static final int ic_video_flip = 0x7f0803f4;
    public static final int ic_video_follow = 0x7f0803f5;
    public static final int ic_video_follow_add = 0x7f0803f6;
    public static final int ic_video_follow_add_2 = 0x7f0803f7;
    public static final int ic_video_follow_none = 0x7f0803f8;
    public static final int ic_video_follow_none_2 = 0x7f0803f9;
    public static final int ic_video_follow_text = 0x7f0803fa;
    public static final int ic_video_is_dangerous = 0x7f0803fb;
    public static final int ic_video_uploading_cancel = 0x7f0803fc;
    public static final int ic_video_verify = 0x7f0803fd;
    public static final int ic_web_other_add = 0x7f0803fe;
    public static final int ic_yellow_checkmark = 0x7f0803ff;
    public static final int ic_youtube_24dp = 0x7f080400;
    /**
     * ic_zili_bg closes the ic_ prefix at 0x401 (2131231745). The next field,
     * ico_at_comment_refresh, continues at 0x402 because "ic_" sorts before "ico": '_' (0x5f) is
     * below 'o' (0x6f). The same comparison, 'o' against 'n', then places every ico_ name before
     * every icon_ name.
     */
    public static final int ic_zili_bg = 0x7f080401;
    /**
     * The ico_ prefix spans 29 fields, 0x402 to 0x41e (2131231746 to 2131231774). Its 17
     * ico_diwali_ names fill 0x404 to 0x414 without interruption. Within them, the
     * ico_diwali_small_ names sit between ico_diwali_publish_red and ico_diwali_undiscover, as
     * byte order puts 's' between 'p' and 'u'.
     */
    public static final int ico_at_comment_refresh = 0x7f080402;
    public static final int ico_collage_title = 0x7f080403;
    public static final int ico_diwali_discover = 0x7f080404;
    public static final int ico_diwali_fireworks = 0x7f080405;
    public static final int ico_diwali_home = 0x7f080406;
    public static final int ico_diwali_lamp = 0x7f080407;
    public static final int ico_diwali_liked = 0x7f080408;
    public static final int ico_diwali_message = 0x7f080409;
    public static final int ico_diwali_mine = 0x7f08040a;
    public static final int ico_diwali_publish = 0x7f08040b;
    public static final int ico_diwali_publish_red = 0x7f08040c;
    public static final int ico_diwali_small_fireworks = 0x7f08040d;
    public static final int ico_diwali_small_lamp = 0x7f08040e;
    public static final int ico_diwali_small_liked = 0x7f08040f;
    public static final int ico_diwali_small_mine = 0x7f080410;
    public static final int ico_diwali_undiscover = 0x7f080411;
    public static final int ico_diwali_unhome = 0x7f080412;
    public static final int ico_diwali_unmessage = 0x7f080413;
    public static final int ico_diwali_unmine = 0x7f080414;
    public static final int ico_feed_video_language_close = 0x7f080415;
    public static final int ico_matisse_confirm_enable = 0x7f080416;
    public static final int ico_matisse_confirm_enable_2 = 0x7f080417;
    public static final int ico_matisse_confirm_unenable = 0x7f080418;
    public static final int ico_super_zoom_clear_normal = 0x7f080419;
    public static final int ico_super_zoom_down = 0x7f08041a;
    public static final int ico_super_zoom_downing = 0x7f08041b;
    public static final int ico_unqualified = 0x7f08041c;
    /**
     * ico_alteno_close (0x41d, 2131231773) and ico_alteno_times_close (0x41e) come after
     * ico_unqualified. By byte order, "ico_al" would sort before "ico_at_comment_refresh" at
     * 0x402. So this stretch is not in strict name order, and code that searches these fields by
     * sorted name would not find these two where the comparison points.
     */
    public static final int ico_alteno_close = 0x7f08041d;
    public static final int ico_alteno_times_close = 0x7f08041e;
    /**
     * The icon_ prefix spans 65 fields, 0x41f to 0x45f (2131231775 to 2131231839). Most of it is
     * in byte-wise name order, such as icon_arrow_down_white before icon_arrow_up_white. The two
     * icon_alteno_gold_ names at its end are the exception.
     */
    public static final int icon_ad = 0x7f08041f;
    public static final int icon_ad_link = 0x7f080420;
    public static final int icon_add_friend = 0x7f080421;
    public static final int icon_arrow_down_white = 0x7f080422;
    public static final int icon_arrow_up_white = 0x7f080423;
    public static final int icon_arrow_yellow = 0x7f080424;
    public static final int icon_at_notification = 0x7f080425;
    public static final int icon_auto_focus = 0x7f080426;
    public static final int icon_block_video = 0x7f080427;
    public static final int icon_clear = 0x7f080428;
    public static final int icon_close = 0x7f080429;
    public static final int icon_collage_save_selected = 0x7f08042a;
    public static final int icon_collage_save_selector = 0x7f08042b;
    public static final int icon_comment_guide_bg = 0x7f08042c;
    public static final int icon_contact_permission = 0x7f08042d;
    public static final int icon_copy_link = 0x7f08042e;
    public static final int icon_image_item_default = 0x7f08042f;
    public static final int icon_image_item_text = 0x7f080430;
    public static final int icon_layout_horizontal = 0x7f080431;
    public static final int icon_layout_pip = 0x7f080432;
    public static final int icon_layout_replace_horizontal = 0x7f080433;
    public static final int icon_layout_replace_vertical = 0x7f080434;
    public static final int icon_layout_vertical = 0x7f080435;
    /**
     * icon_level1 to icon_level5 take 0x436 to 0x43a (2131231798 to 2131231802). As with the other
     * five-level runs, level n is icon_level1 + n - 1 while no other name sorts inside the run.
     * Relative to account_level1 the offset is 935: 0x436 - 0x8f = 1078 - 143.
     */
    public static final int icon_level1 = 0x7f080436;
    public static final int icon_level2 = 0x7f080437;
    public static final int icon_level3 = 0x7f080438;
    public static final int icon_level4 = 0x7f080439;
    public static final int icon_level5 = 0x7f08043a;
    public static final int icon_link = 0x7f08043b;
    public static final int icon_link_arrow = 0x7f08043c;
    public static final int icon_live_photo = 0x7f08043d;
    public static final int icon_match_end = 0x7f08043e;
    public static final int icon_me_to_others = 0x7f08043f;
    public static final int icon_nearby = 0x7f080440;
    public static final int icon_others_to_me = 0x7f080441;
    public static final int icon_pause = 0x7f080442;
    public static final int icon_play = 0x7f080443;
    public static final int icon_private_menu = 0x7f080444;
    public static final int icon_red_dot = 0x7f080445;
    public static final int icon_save_to_local_checked = 0x7f080446;
    public static final int icon_save_to_local_normal = 0x7f080447;
    public static final int icon_save_to_local_selector = 0x7f080448;
    /**
     * Each icon_score_n is followed by icon_score_n_selected. So icon_score_n sits at 0x449 + 2(n
     * - 1) and its selected form one above it. Worked example: icon_score_3 is 0x449 + 4 = 0x44d
     * and icon_score_3_selected is 0x44e. The pattern holds for n from 1 to 5 and ends with
     * icon_score_5_selected at 0x452.
     */
    public static final int icon_score_1 = 0x7f080449;
    public static final int icon_score_1_selected = 0x7f08044a;
    public static final int icon_score_2 = 0x7f08044b;
    public static final int icon_score_2_selected = 0x7f08044c;
    public static final int icon_score_3 = 0x7f08044d;
    public static final int icon_score_3_selected = 0x7f08044e;
    public static final int icon_score_4 = 0x7f08044f;
    public static final int icon_score_4_selected = 0x7f080450;
    public static final int icon_score_5 = 0x7f080451;
    public static final int icon_score_5_selected = 0x7f080452;
    public static final int icon_share_duet = 0x7f080453;
    public static final int icon_shot_flash = 0x7f080454;
    public static final int icon_shot_flash_2 = 0x7f080455;
    public static final int icon_snap_shot_arrow = 0x7f080456;
    public static final int icon_snap_shot_guide = 0x7f080457;
    public static final int icon_video_collage_pause = 0x7f080458;
    public static final int icon_video_collage_play = 0x7f080459;
    public static final int icon_video_download = 0x7f08045a;
    public static final int icon_video_menu = 0x7f08045b;
    public static final int icon_video_private = 0x7f08045c;
    public static final int icon_view = 0x7f08045d;
    /**
     * icon_alteno_gold_rect (0x45e) and icon_alteno_gold_ribbon (0x45f) follow icon_view (0x45d)
     * and close the icon_ prefix. By byte order they would sit between icon_add_friend and
     * icon_arrow_down_white, since 'l' falls after 'd' and before 'r'. As with the two ico_ names
     * above, position here does not match name order.
     */
    public static final int icon_alteno_gold_rect = 0x7f08045e;
    public static final int icon_alteno_gold_ribbon = 0x7f08045f;
    public static final int image_select_capture_gradient = 0x7f080460;
    public static final int ins_page = 0x7f080461;
    public static final int isb_indicator_rounded_corners = 0x7f080462;
    public static final int isb_indicator_square_corners = 0x7f080463;
    public static final int item_music_icon_bg = 0x7f080464;
    public static final int iv_sound = 0x7f080465;
    public static final int lan_select = 0x7f080466;
    public static final int level_close = 0x7f080467;
    public static final int level_upgrade_bg = 0x7f080468;
    public static final int level_upgrade_btn_bg = 0x7f080469;
    public static final int live_photo_guide_bg = 0x7f08046a;
    public static final int live_photo_guide_bg2 = 0x7f08046b;
    public static final int live_photo_guide_close = 0x7f08046c;
    public static final int loading = 0x7f08046d;
    public static final int loading_effect_progress_dark = 0x7f08046e;
    public static final int loading_super_zoom_progress = 0x7f08046f;
    public static final int loading_template_progress = 0x7f080470;
    /**
     * The login_ prefix has nine fields, 0x471 to 0x479 (2131231857 to 2131231865).
     * login_checkbox_bg, login_checkbox_select and login_checkbox_unselect run consecutively at
     * 0x472 to 0x474, in the order bg, select, unselect. login_remind_btn_bkg and
     * login_remind_close follow at 0x477 and 0x478.
     */
    public static final int login_btn_bg = 0x7f080471;
    public static final int login_checkbox_bg = 0x7f080472;
    public static final int login_checkbox_select = 0x7f080473;
    public static final int login_checkbox_unselect = 0x7f080474;
    public static final int login_close = 0x7f080475;
    public static final int login_get_code = 0x7f080476;
    public static final int login_remind_btn_bkg = 0x7f080477;
    public static final int login_remind_close = 0x7f080478;
    public static final int login_send_again = 0x7f080479;
    public static final int logo_opening_video = 0x7f08047a;
    public static final int logo_splash = 0x7f08047b;
    /**
     * The m3_ prefix holds eight fields, 0x47c to 0x483, and sorts before male (0x484) because '3'
     * is below 'a'. Inside it, the four tabs_ names go background, line_indicator,
     * rounded_line_indicator, transparent_background, at 0x480 to 0x483. The letters b, l, r, t
     * decide that order.
     */
    public static final int m3_appbar_background = 0x7f08047c;
    public static final int m3_popupmenu_background_overlay = 0x7f08047d;
    public static final int m3_radiobutton_ripple = 0x7f08047e;
    public static final int m3_selection_control_ripple = 0x7f08047f;
    public static final int m3_tabs_background = 0x7f080480;
    public static final int m3_tabs_line_indicator = 0x7f080481;
    public static final int m3_tabs_rounded_line_indicator = 0x7f080482;
    public static final int m3_tabs_transparent_background = 0x7f080483;
    public static final int male = 0x7f080484;
    public static final int mark_progress_bar = 0x7f080485;
    public static final int mark_time_start_bg = 0x7f080486;
    /**
     * The material_ prefix takes ten fields, 0x487 to 0x490 (2131231879 to 2131231888). Of its
     * four keyboard_arrow_ names, left comes before next, previous and right, at 0x48b to 0x48e,
     * because the letters l, n, p, r sort in that order. The two menu_arrow_ names follow at 0x48f
     * and 0x490.
     */
    public static final int material_cursor_drawable = 0x7f080487;
    public static final int material_ic_calendar_black_24dp = 0x7f080488;
    public static final int material_ic_clear_black_24dp = 0x7f080489;
    public static final int material_ic_edit_black_24dp = 0x7f08048a;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08048b;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08048c;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08048d;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08048e;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08048f;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080490;
    public static final int mine_selected_light = 0x7f080491;
    public static final int mine_unselected_dark = 0x7f080492;
    public static final int mine_unselected_light = 0x7f080493;
    /**
     * The prefix starting here fills 658 fields, 0x494 to 0x725 (2131231892 to 2131232549), about
     * 30 percent of the class. Values inside it follow byte-wise name order, so its many
     * action_button_ and action_mode_ names form regular strides that the next comments trace. Its
     * last field is followed by a shorter sibling prefix of nine fields at 0x726 to 0x72e.
     */
    public static final int miuix_appcompat_action_bar_back_dark = 0x7f080494;
    public static final int miuix_appcompat_action_bar_back_light = 0x7f080495;
    public static final int miuix_appcompat_action_bar_bg_dark = 0x7f080496;
    public static final int miuix_appcompat_action_bar_bg_light = 0x7f080497;
    public static final int miuix_appcompat_action_bar_bg_navigation_dark = 0x7f080498;
    public static final int miuix_appcompat_action_bar_bg_navigation_light = 0x7f080499;
    public static final int miuix_appcompat_action_bar_embeded_tabs_bg_dark = 0x7f08049a;
    public static final int miuix_appcompat_action_bar_embeded_tabs_bg_light = 0x7f08049b;
    public static final int miuix_appcompat_action_bar_split_bg_dark = 0x7f08049c;
    public static final int miuix_appcompat_action_bar_split_bg_expanded_dark = 0x7f08049d;
    public static final int miuix_appcompat_action_bar_split_bg_expanded_light = 0x7f08049e;
    public static final int miuix_appcompat_action_bar_split_bg_light = 0x7f08049f;
    public static final int miuix_appcompat_action_bar_split_bg_navigation_dark = 0x7f0804a0;
    public static final int miuix_appcompat_action_bar_split_bg_navigation_light = 0x7f0804a1;
    public static final int miuix_appcompat_action_bar_stack_bg_dark = 0x7f0804a2;
    public static final int miuix_appcompat_action_bar_stack_bg_light = 0x7f0804a3;
    public static final int miuix_appcompat_action_bar_subtitle_bg_land = 0x7f0804a4;
    public static final int miuix_appcompat_action_bar_tab_bg = 0x7f0804a5;
    public static final int miuix_appcompat_action_bar_title_stack_bg_dark = 0x7f0804a6;
    public static final int miuix_appcompat_action_bar_title_stack_bg_light = 0x7f0804a7;
    public static final int miuix_appcompat_action_button_add_secret_dark = 0x7f0804a8;
    public static final int miuix_appcompat_action_button_add_secret_disable_dark = 0x7f0804a9;
    public static final int miuix_appcompat_action_button_add_secret_disable_light = 0x7f0804aa;
    public static final int miuix_appcompat_action_button_add_secret_light = 0x7f0804ab;
    public static final int miuix_appcompat_action_button_add_secret_normal_dark = 0x7f0804ac;
    public static final int miuix_appcompat_action_button_add_secret_normal_light = 0x7f0804ad;
    public static final int miuix_appcompat_action_button_bg = 0x7f0804ae;
    public static final int miuix_appcompat_action_button_blacklist_dark = 0x7f0804af;
    public static final int miuix_appcompat_action_button_blacklist_disable_dark = 0x7f0804b0;
    public static final int miuix_appcompat_action_button_blacklist_disable_light = 0x7f0804b1;
    public static final int miuix_appcompat_action_button_blacklist_light = 0x7f0804b2;
    public static final int miuix_appcompat_action_button_blacklist_normal_dark = 0x7f0804b3;
    public static final int miuix_appcompat_action_button_blacklist_normal_light = 0x7f0804b4;
    /**
     * From here the action_button_ names come in six-field groups per action, always ordered dark,
     * disable_dark, disable_light, light, normal_dark, normal_light. So copy_dark is 0x4b5,
     * cut_dark is 0x4bb and delete_dark is 0x4c1, each 6 above the previous group. That stride
     * holds only where no longer name sorts inside a group.
     */
    public static final int miuix_appcompat_action_button_copy_dark = 0x7f0804b5;
    public static final int miuix_appcompat_action_button_copy_disable_dark = 0x7f0804b6;
    public static final int miuix_appcompat_action_button_copy_disable_light = 0x7f0804b7;
    public static final int miuix_appcompat_action_button_copy_light = 0x7f0804b8;
    public static final int miuix_appcompat_action_button_copy_normal_dark = 0x7f0804b9;
    public static final int miuix_appcompat_action_button_copy_normal_light = 0x7f0804ba;
    public static final int miuix_appcompat_action_button_cut_dark = 0x7f0804bb;
    public static final int miuix_appcompat_action_button_cut_disable_dark = 0x7f0804bc;
    public static final int miuix_appcompat_action_button_cut_disable_light = 0x7f0804bd;
    public static final int miuix_appcompat_action_button_cut_light = 0x7f0804be;
    public static final int miuix_appcompat_action_button_cut_normal_dark = 0x7f0804bf;
    public static final int miuix_appcompat_action_button_cut_normal_light = 0x7f0804c0;
    public static final int miuix_appcompat_action_button_delete_dark = 0x7f0804c1;
    public static final int miuix_appcompat_action_button_delete_disable_dark = 0x7f0804c2;
    public static final int miuix_appcompat_action_button_delete_disable_light = 0x7f0804c3;
    public static final int miuix_appcompat_action_button_delete_light = 0x7f0804c4;
    public static final int miuix_appcompat_action_button_delete_normal_dark = 0x7f0804c5;
    public static final int miuix_appcompat_action_button_delete_normal_light = 0x7f0804c6;
    public static final int miuix_appcompat_action_button_discard_dark = 0x7f0804c7;
    public static final int miuix_appcompat_action_button_discard_disable_dark = 0x7f0804c8;
    public static final int miuix_appcompat_action_button_discard_disable_light = 0x7f0804c9;
    public static final int miuix_appcompat_action_button_discard_light = 0x7f0804ca;
    public static final int miuix_appcompat_action_button_discard_normal_dark = 0x7f0804cb;
    public static final int miuix_appcompat_action_button_discard_normal_light = 0x7f0804cc;
    public static final int miuix_appcompat_action_button_edit_dark = 0x7f0804cd;
    public static final int miuix_appcompat_action_button_edit_disable_dark = 0x7f0804ce;
    public static final int miuix_appcompat_action_button_edit_disable_light = 0x7f0804cf;
    public static final int miuix_appcompat_action_button_edit_light = 0x7f0804d0;
    /**
     * The edit_message_ group breaks the six-field stride. "edit_m" sorts after "edit_light" and
     * before "edit_normal", so its six fields land inside the edit_ group. edit_dark is 0x4cd,
     * edit_message_dark 0x4d1, edit_normal_dark 0x4d7 and favorite_dark 0x4d9. The step from
     * edit_dark to favorite_dark is therefore 12, not 6.
     */
    public static final int miuix_appcompat_action_button_edit_message_dark = 0x7f0804d1;
    public static final int miuix_appcompat_action_button_edit_message_disable_dark = 0x7f0804d2;
    public static final int miuix_appcompat_action_button_edit_message_disable_light = 0x7f0804d3;
    public static final int miuix_appcompat_action_button_edit_message_light = 0x7f0804d4;
    public static final int miuix_appcompat_action_button_edit_message_normal_dark = 0x7f0804d5;
    public static final int miuix_appcompat_action_button_edit_message_normal_light = 0x7f0804d6;
    public static final int miuix_appcompat_action_button_edit_normal_dark = 0x7f0804d7;
    public static final int miuix_appcompat_action_button_edit_normal_light = 0x7f0804d8;
    public static final int miuix_appcompat_action_button_favorite_dark = 0x7f0804d9;
    public static final int miuix_appcompat_action_button_favorite_disable_dark = 0x7f0804da;
    public static final int miuix_appcompat_action_button_favorite_disable_light = 0x7f0804db;
    public static final int miuix_appcompat_action_button_favorite_light = 0x7f0804dc;
    public static final int miuix_appcompat_action_button_favorite_normal_dark = 0x7f0804dd;
    public static final int miuix_appcompat_action_button_favorite_normal_light = 0x7f0804de;
    /**
     * The seven main_ names, 0x4df to 0x4e5, do not follow the six-form layout: main_bg,
     * main_delete, main_edit, main_new and three main_new_ forms. A value here cannot be reached
     * by adding a stride to a neighbouring group. The six-form groups resume at move_dark, 0x4e6.
     */
    public static final int miuix_appcompat_action_button_main_bg = 0x7f0804df;
    public static final int miuix_appcompat_action_button_main_delete = 0x7f0804e0;
    public static final int miuix_appcompat_action_button_main_edit = 0x7f0804e1;
    public static final int miuix_appcompat_action_button_main_new = 0x7f0804e2;
    public static final int miuix_appcompat_action_button_main_new_light = 0x7f0804e3;
    public static final int miuix_appcompat_action_button_main_new_normal_light = 0x7f0804e4;
    public static final int miuix_appcompat_action_button_main_new_pressed_light = 0x7f0804e5;
    public static final int miuix_appcompat_action_button_move_dark = 0x7f0804e6;
    public static final int miuix_appcompat_action_button_move_disable_dark = 0x7f0804e7;
    public static final int miuix_appcompat_action_button_move_disable_light = 0x7f0804e8;
    public static final int miuix_appcompat_action_button_move_light = 0x7f0804e9;
    public static final int miuix_appcompat_action_button_move_normal_dark = 0x7f0804ea;
    public static final int miuix_appcompat_action_button_move_normal_light = 0x7f0804eb;
    public static final int miuix_appcompat_action_button_new_dark = 0x7f0804ec;
    public static final int miuix_appcompat_action_button_new_disable_dark = 0x7f0804ed;
    public static final int miuix_appcompat_action_button_new_disable_light = 0x7f0804ee;
    public static final int miuix_appcompat_action_button_new_light = 0x7f0804ef;
    public static final int miuix_appcompat_action_button_new_normal_dark = 0x7f0804f0;
    public static final int miuix_appcompat_action_button_new_normal_light = 0x7f0804f1;
    public static final int miuix_appcompat_action_button_paste_dark = 0x7f0804f2;
    public static final int miuix_appcompat_action_button_paste_disable_dark = 0x7f0804f3;
    public static final int miuix_appcompat_action_button_paste_disable_light = 0x7f0804f4;
    public static final int miuix_appcompat_action_button_paste_light = 0x7f0804f5;
    public static final int miuix_appcompat_action_button_paste_normal_dark = 0x7f0804f6;
    public static final int miuix_appcompat_action_button_paste_normal_light = 0x7f0804f7;
    public static final int miuix_appcompat_action_button_pause_dark = 0x7f0804f8;
    public static final int miuix_appcompat_action_button_pause_disable_dark = 0x7f0804f9;
    public static final int miuix_appcompat_action_button_pause_disable_light = 0x7f0804fa;
    public static final int miuix_appcompat_action_button_pause_light = 0x7f0804fb;
    public static final int miuix_appcompat_action_button_pause_normal_dark = 0x7f0804fc;
    public static final int miuix_appcompat_action_button_pause_normal_light = 0x7f0804fd;
    public static final int miuix_appcompat_action_button_refresh_dark = 0x7f0804fe;
    public static final int miuix_appcompat_action_button_refresh_disable_dark = 0x7f0804ff;
    public static final int miuix_appcompat_action_button_refresh_disable_light = 0x7f080500;
    public static final int miuix_appcompat_action_button_refresh_light = 0x7f080501;
    public static final int miuix_appcompat_action_button_refresh_normal_dark = 0x7f080502;
    public static final int miuix_appcompat_action_button_refresh_normal_light = 0x7f080503;
    public static final int miuix_appcompat_action_button_remove_blacklist_dark = 0x7f080504;
    public static final int miuix_appcompat_action_button_remove_blacklist_disable_dark = 0x7f080505;
    public static final int miuix_appcompat_action_button_remove_blacklist_disable_light = 0x7f080506;
    public static final int miuix_appcompat_action_button_remove_blacklist_light = 0x7f080507;
    public static final int miuix_appcompat_action_button_remove_blacklist_normal_dark = 0x7f080508;
    public static final int miuix_appcompat_action_button_remove_blacklist_normal_light = 0x7f080509;
    public static final int miuix_appcompat_action_button_remove_secret_dark = 0x7f08050a;
    public static final int miuix_appcompat_action_button_remove_secret_disable_dark = 0x7f08050b;
    public static final int miuix_appcompat_action_button_remove_secret_disable_light = 0x7f08050c;
    public static final int miuix_appcompat_action_button_remove_secret_light = 0x7f08050d;
    public static final int miuix_appcompat_action_button_remove_secret_normal_dark = 0x7f08050e;
    public static final int miuix_appcompat_action_button_remove_secret_normal_light = 0x7f08050f;
    public static final int miuix_appcompat_action_button_rename_dark = 0x7f080510;
    public static final int miuix_appcompat_action_button_rename_disable_dark = 0x7f080511;
    public static final int miuix_appcompat_action_button_rename_disable_light = 0x7f080512;
    public static final int miuix_appcompat_action_button_rename_light = 0x7f080513;
    public static final int miuix_appcompat_action_button_rename_normal_dark = 0x7f080514;
    public static final int miuix_appcompat_action_button_rename_normal_light = 0x7f080515;
    public static final int miuix_appcompat_action_button_save_dark = 0x7f080516;
    public static final int miuix_appcompat_action_button_save_disable_dark = 0x7f080517;
    public static final int miuix_appcompat_action_button_save_disable_light = 0x7f080518;
    public static final int miuix_appcompat_action_button_save_light = 0x7f080519;
    public static final int miuix_appcompat_action_button_save_normal_dark = 0x7f08051a;
    public static final int miuix_appcompat_action_button_save_normal_light = 0x7f08051b;
    public static final int miuix_appcompat_action_button_search_dark = 0x7f08051c;
    public static final int miuix_appcompat_action_button_search_disable_dark = 0x7f08051d;
    public static final int miuix_appcompat_action_button_search_disable_light = 0x7f08051e;
    public static final int miuix_appcompat_action_button_search_light = 0x7f08051f;
    public static final int miuix_appcompat_action_button_search_normal_dark = 0x7f080520;
    public static final int miuix_appcompat_action_button_search_normal_light = 0x7f080521;
    public static final int miuix_appcompat_action_button_send_dark = 0x7f080522;
    public static final int miuix_appcompat_action_button_send_disable_dark = 0x7f080523;
    public static final int miuix_appcompat_action_button_send_disable_light = 0x7f080524;
    public static final int miuix_appcompat_action_button_send_light = 0x7f080525;
    public static final int miuix_appcompat_action_button_send_normal_dark = 0x7f080526;
    public static final int miuix_appcompat_action_button_send_normal_light = 0x7f080527;
    public static final int miuix_appcompat_action_button_setting_dark = 0x7f080528;
    public static final int miuix_appcompat_action_button_setting_disable_dark = 0x7f080529;
    public static final int miuix_appcompat_action_button_setting_disable_light = 0x7f08052a;
    public static final int miuix_appcompat_action_button_setting_light = 0x7f08052b;
    public static final int miuix_appcompat_action_button_setting_normal_dark = 0x7f08052c;
    public static final int miuix_appcompat_action_button_setting_normal_light = 0x7f08052d;
    public static final int miuix_appcompat_action_button_share_dark = 0x7f08052e;
    public static final int miuix_appcompat_action_button_share_disable_dark = 0x7f08052f;
    public static final int miuix_appcompat_action_button_share_disable_light = 0x7f080530;
    public static final int miuix_appcompat_action_button_share_light = 0x7f080531;
    public static final int miuix_appcompat_action_button_share_normal_dark = 0x7f080532;
    public static final int miuix_appcompat_action_button_share_normal_light = 0x7f080533;
    public static final int miuix_appcompat_action_button_start_dark = 0x7f080534;
    public static final int miuix_appcompat_action_button_start_disable_dark = 0x7f080535;
    public static final int miuix_appcompat_action_button_start_disable_light = 0x7f080536;
    public static final int miuix_appcompat_action_button_start_light = 0x7f080537;
    public static final int miuix_appcompat_action_button_start_normal_dark = 0x7f080538;
    public static final int miuix_appcompat_action_button_start_normal_light = 0x7f080539;
    public static final int miuix_appcompat_action_button_stick_dark = 0x7f08053a;
    public static final int miuix_appcompat_action_button_stick_disable_dark = 0x7f08053b;
    public static final int miuix_appcompat_action_button_stick_disable_light = 0x7f08053c;
    public static final int miuix_appcompat_action_button_stick_light = 0x7f08053d;
    public static final int miuix_appcompat_action_button_stick_normal_dark = 0x7f08053e;
    public static final int miuix_appcompat_action_button_stick_normal_light = 0x7f08053f;
    public static final int miuix_appcompat_action_button_unfavorite_dark = 0x7f080540;
    public static final int miuix_appcompat_action_button_unfavorite_disable_dark = 0x7f080541;
    public static final int miuix_appcompat_action_button_unfavorite_disable_light = 0x7f080542;
    public static final int miuix_appcompat_action_button_unfavorite_light = 0x7f080543;
    public static final int miuix_appcompat_action_button_unfavorite_normal_dark = 0x7f080544;
    public static final int miuix_appcompat_action_button_unfavorite_normal_light = 0x7f080545;
    public static final int miuix_appcompat_action_button_unstick_dark = 0x7f080546;
    public static final int miuix_appcompat_action_button_unstick_disable_dark = 0x7f080547;
    public static final int miuix_appcompat_action_button_unstick_disable_light = 0x7f080548;
    public static final int miuix_appcompat_action_button_unstick_light = 0x7f080549;
    public static final int miuix_appcompat_action_button_unstick_normal_dark = 0x7f08054a;
    public static final int miuix_appcompat_action_button_unstick_normal_light = 0x7f08054b;
    public static final int miuix_appcompat_action_button_update_dark = 0x7f08054c;
    public static final int miuix_appcompat_action_button_update_disable_dark = 0x7f08054d;
    public static final int miuix_appcompat_action_button_update_disable_light = 0x7f08054e;
    public static final int miuix_appcompat_action_button_update_light = 0x7f08054f;
    public static final int miuix_appcompat_action_button_update_normal_dark = 0x7f080550;
    public static final int miuix_appcompat_action_button_update_normal_light = 0x7f080551;
    /**
     * The action_mode_ names take 90 fields, 0x552 to 0x5ab (2131231954 to 2131232043). They mix
     * three-part bg_ families, single_ button states and title_button_ groups. Within each family,
     * dark comes before light and names with extra parts such as _selected_pressed sort after the
     * shorter name they extend.
     */
    public static final int miuix_appcompat_action_mode_bg_dark = 0x7f080552;
    public static final int miuix_appcompat_action_mode_bg_light = 0x7f080553;
    public static final int miuix_appcompat_action_mode_bg_navigation_dark = 0x7f080554;
    public static final int miuix_appcompat_action_mode_bg_navigation_light = 0x7f080555;
    public static final int miuix_appcompat_action_mode_button_bg_dark = 0x7f080556;
    public static final int miuix_appcompat_action_mode_button_bg_light = 0x7f080557;
    public static final int miuix_appcompat_action_mode_button_bg_single_disable_dark = 0x7f080558;
    public static final int miuix_appcompat_action_mode_button_bg_single_disable_light = 0x7f080559;
    public static final int miuix_appcompat_action_mode_button_bg_single_normal_dark = 0x7f08055a;
    public static final int miuix_appcompat_action_mode_button_bg_single_normal_light = 0x7f08055b;
    public static final int miuix_appcompat_action_mode_button_bg_single_pressed_dark = 0x7f08055c;
    public static final int miuix_appcompat_action_mode_button_bg_single_pressed_light = 0x7f08055d;
    public static final int miuix_appcompat_action_mode_button_bg_single_selected_dark = 0x7f08055e;
    public static final int miuix_appcompat_action_mode_button_bg_single_selected_light = 0x7f08055f;
    public static final int miuix_appcompat_action_mode_button_bg_single_selected_pressed_dark = 0x7f080560;
    public static final int miuix_appcompat_action_mode_button_bg_single_selected_pressed_light = 0x7f080561;
    public static final int miuix_appcompat_action_mode_button_more_dark = 0x7f080562;
    public static final int miuix_appcompat_action_mode_button_more_disable_dark = 0x7f080563;
    public static final int miuix_appcompat_action_mode_button_more_disable_light = 0x7f080564;
    public static final int miuix_appcompat_action_mode_button_more_light = 0x7f080565;
    public static final int miuix_appcompat_action_mode_button_more_normal_dark = 0x7f080566;
    public static final int miuix_appcompat_action_mode_button_more_normal_light = 0x7f080567;
    public static final int miuix_appcompat_action_mode_button_more_selected_dark = 0x7f080568;
    public static final int miuix_appcompat_action_mode_button_more_selected_light = 0x7f080569;
    public static final int miuix_appcompat_action_mode_immersion_close_dark = 0x7f08056a;
    public static final int miuix_appcompat_action_mode_immersion_close_disable_dark = 0x7f08056b;
    public static final int miuix_appcompat_action_mode_immersion_close_disable_light = 0x7f08056c;
    public static final int miuix_appcompat_action_mode_immersion_close_light = 0x7f08056d;
    public static final int miuix_appcompat_action_mode_immersion_close_normal_dark = 0x7f08056e;
    public static final int miuix_appcompat_action_mode_immersion_close_normal_light = 0x7f08056f;
    public static final int miuix_appcompat_action_mode_immersion_done_dark = 0x7f080570;
    public static final int miuix_appcompat_action_mode_immersion_done_disable_dark = 0x7f080571;
    public static final int miuix_appcompat_action_mode_immersion_done_disable_light = 0x7f080572;
    public static final int miuix_appcompat_action_mode_immersion_done_light = 0x7f080573;
    public static final int miuix_appcompat_action_mode_immersion_done_normal_dark = 0x7f080574;
    public static final int miuix_appcompat_action_mode_immersion_done_normal_light = 0x7f080575;
    public static final int miuix_appcompat_action_mode_immersion_more_dark = 0x7f080576;
    public static final int miuix_appcompat_action_mode_immersion_more_disable_dark = 0x7f080577;
    public static final int miuix_appcompat_action_mode_immersion_more_disable_light = 0x7f080578;
    public static final int miuix_appcompat_action_mode_immersion_more_light = 0x7f080579;
    public static final int miuix_appcompat_action_mode_immersion_more_normal_dark = 0x7f08057a;
    public static final int miuix_appcompat_action_mode_immersion_more_normal_light = 0x7f08057b;
    public static final int miuix_appcompat_action_mode_split_bg_navigation_dark = 0x7f08057c;
    public static final int miuix_appcompat_action_mode_split_bg_navigation_light = 0x7f08057d;
    public static final int miuix_appcompat_action_mode_title_button_bg_dark = 0x7f08057e;
    public static final int miuix_appcompat_action_mode_title_button_bg_disable_dark = 0x7f08057f;
    public static final int miuix_appcompat_action_mode_title_button_bg_disable_light = 0x7f080580;
    public static final int miuix_appcompat_action_mode_title_button_bg_light = 0x7f080581;
    public static final int miuix_appcompat_action_mode_title_button_bg_normal_dark = 0x7f080582;
    public static final int miuix_appcompat_action_mode_title_button_bg_normal_light = 0x7f080583;
    public static final int miuix_appcompat_action_mode_title_button_bg_pressed_dark = 0x7f080584;
    public static final int miuix_appcompat_action_mode_title_button_bg_pressed_light = 0x7f080585;
    /**
     * The title_button_ groups return to the six-form order dark, disable_dark, disable_light,
     * light, normal_dark, normal_light. cancel_dark is 0x586, confirm_dark 0x58c and delete_dark
     * 0x592, each 6 apart. deselect_all_ and select_all_ follow with the same stride, at 0x598 and
     * 0x59e.
     */
    public static final int miuix_appcompat_action_mode_title_button_cancel_dark = 0x7f080586;
    public static final int miuix_appcompat_action_mode_title_button_cancel_disable_dark = 0x7f080587;
    public static final int miuix_appcompat_action_mode_title_button_cancel_disable_light = 0x7f080588;
    public static final int miuix_appcompat_action_mode_title_button_cancel_light = 0x7f080589;
    public static final int miuix_appcompat_action_mode_title_button_cancel_normal_dark = 0x7f08058a;
    public static final int miuix_appcompat_action_mode_title_button_cancel_normal_light = 0x7f08058b;
    public static final int miuix_appcompat_action_mode_title_button_confirm_dark = 0x7f08058c;
    public static final int miuix_appcompat_action_mode_title_button_confirm_disable_dark = 0x7f08058d;
    public static final int miuix_appcompat_action_mode_title_button_confirm_disable_light = 0x7f08058e;
    public static final int miuix_appcompat_action_mode_title_button_confirm_light = 0x7f08058f;
    public static final int miuix_appcompat_action_mode_title_button_confirm_normal_dark = 0x7f080590;
    public static final int miuix_appcompat_action_mode_title_button_confirm_normal_light = 0x7f080591;
    public static final int miuix_appcompat_action_mode_title_button_delete_dark = 0x7f080592;
    public static final int miuix_appcompat_action_mode_title_button_delete_disable_dark = 0x7f080593;
    public static final int miuix_appcompat_action_mode_title_button_delete_disable_light = 0x7f080594;
    public static final int miuix_appcompat_action_mode_title_button_delete_light = 0x7f080595;
    public static final int miuix_appcompat_action_mode_title_button_delete_normal_dark = 0x7f080596;
    public static final int miuix_appcompat_action_mode_title_button_delete_normal_light = 0x7f080597;
    public static final int miuix_appcompat_action_mode_title_button_deselect_all_dark = 0x7f080598;
    public static final int miuix_appcompat_action_mode_title_button_deselect_all_disable_dark = 0x7f080599;
    public static final int miuix_appcompat_action_mode_title_button_deselect_all_disable_light = 0x7f08059a;
    public static final int miuix_appcompat_action_mode_title_button_deselect_all_light = 0x7f08059b;
    public static final int miuix_appcompat_action_mode_title_button_deselect_all_normal_dark = 0x7f08059c;
    public static final int miuix_appcompat_action_mode_title_button_deselect_all_normal_light = 0x7f08059d;
    public static final int miuix_appcompat_action_mode_title_button_select_all_dark = 0x7f08059e;
    public static final int miuix_appcompat_action_mode_title_button_select_all_disable_dark = 0x7f08059f;
    public static final int miuix_appcompat_action_mode_title_button_select_all_disable_light = 0x7f0805a0;
    public static final int miuix_appcompat_action_mode_title_button_select_all_light = 0x7f0805a1;
    public static final int miuix_appcompat_action_mode_title_button_select_all_normal_dark = 0x7f0805a2;
    public static final int miuix_appcompat_action_mode_title_button_select_all_normal_light = 0x7f0805a3;
    public static final int miuix_appcompat_action_mode_title_default_button_bg_dark = 0x7f0805a4;
    public static final int miuix_appcompat_action_mode_title_default_button_bg_disable_dark = 0x7f0805a5;
    public static final int miuix_appcompat_action_mode_title_default_button_bg_disable_light = 0x7f0805a6;
    public static final int miuix_appcompat_action_mode_title_default_button_bg_light = 0x7f0805a7;
    public static final int miuix_appcompat_action_mode_title_default_button_bg_normal_dark = 0x7f0805a8;
    public static final int miuix_appcompat_action_mode_title_default_button_bg_normal_light = 0x7f0805a9;
    public static final int miuix_appcompat_action_mode_title_default_button_bg_pressed_dark = 0x7f0805aa;
    public static final int miuix_appcompat_action_mode_title_default_button_bg_pressed_light = 0x7f0805ab;
    public static final int miuix_appcompat_action_tab_badge = 0x7f0805ac;
    public static final int miuix_appcompat_alphabet_indexer_bg = 0x7f0805ad;
    public static final int miuix_appcompat_alphabet_indexer_bg_dark = 0x7f0805ae;
    public static final int miuix_appcompat_alphabet_indexer_overlay_dark = 0x7f0805af;
    public static final int miuix_appcompat_alphabet_indexer_overlay_light = 0x7f0805b0;
    public static final int miuix_appcompat_arrow_filter_sort_tab_view_dark = 0x7f0805b1;
    public static final int miuix_appcompat_arrow_filter_sort_tab_view_light = 0x7f0805b2;
    /**
     * The 18 arrow_popup_ fields, 0x5b3 to 0x5c4, come in nine dark/light pairs, with the dark
     * form at the lower index in each. The positions sort as bg, bottom_left, bottom_middle,
     * bottom_right, left, right, top_left, top_middle, top_right. So the light form of any
     * position is its dark form + 1 within this run.
     */
    public static final int miuix_appcompat_arrow_popup_bg_dark = 0x7f0805b3;
    public static final int miuix_appcompat_arrow_popup_bg_light = 0x7f0805b4;
    public static final int miuix_appcompat_arrow_popup_bottom_left_dark = 0x7f0805b5;
    public static final int miuix_appcompat_arrow_popup_bottom_left_light = 0x7f0805b6;
    public static final int miuix_appcompat_arrow_popup_bottom_middle_dark = 0x7f0805b7;
    public static final int miuix_appcompat_arrow_popup_bottom_middle_light = 0x7f0805b8;
    public static final int miuix_appcompat_arrow_popup_bottom_right_dark = 0x7f0805b9;
    public static final int miuix_appcompat_arrow_popup_bottom_right_light = 0x7f0805ba;
    public static final int miuix_appcompat_arrow_popup_left_dark = 0x7f0805bb;
    public static final int miuix_appcompat_arrow_popup_left_light = 0x7f0805bc;
    public static final int miuix_appcompat_arrow_popup_right_dark = 0x7f0805bd;
    public static final int miuix_appcompat_arrow_popup_right_light = 0x7f0805be;
    public static final int miuix_appcompat_arrow_popup_top_left_dark = 0x7f0805bf;
    public static final int miuix_appcompat_arrow_popup_top_left_light = 0x7f0805c0;
    public static final int miuix_appcompat_arrow_popup_top_middle_dark = 0x7f0805c1;
    public static final int miuix_appcompat_arrow_popup_top_middle_light = 0x7f0805c2;
    public static final int miuix_appcompat_arrow_popup_top_right_dark = 0x7f0805c3;
    public static final int miuix_appcompat_arrow_popup_top_right_light = 0x7f0805c4;
    public static final int miuix_appcompat_arrow_up_down = 0x7f0805c5;
    public static final int miuix_appcompat_arrow_up_down_integrated = 0x7f0805c6;
    public static final int miuix_appcompat_auto_complete_text_input_background = 0x7f0805c7;
    public static final int miuix_appcompat_auto_complete_text_popup_background = 0x7f0805c8;
    public static final int miuix_appcompat_btn_bg_dialog_dark = 0x7f0805c9;
    public static final int miuix_appcompat_btn_bg_dialog_light = 0x7f0805ca;
    public static final int miuix_appcompat_btn_bg_primary_dark = 0x7f0805cb;
    public static final int miuix_appcompat_btn_bg_primary_light = 0x7f0805cc;
    public static final int miuix_appcompat_btn_bg_rect_dark = 0x7f0805cd;
    public static final int miuix_appcompat_btn_bg_rect_light = 0x7f0805ce;
    public static final int miuix_appcompat_btn_bg_rect_normal_dark = 0x7f0805cf;
    public static final int miuix_appcompat_btn_bg_rect_normal_light = 0x7f0805d0;
    public static final int miuix_appcompat_btn_bg_rect_pressed_dark = 0x7f0805d1;
    public static final int miuix_appcompat_btn_bg_rect_pressed_light = 0x7f0805d2;
    public static final int miuix_appcompat_btn_bg_warn_dark = 0x7f0805d3;
    public static final int miuix_appcompat_btn_bg_warn_light = 0x7f0805d4;
    public static final int miuix_appcompat_btn_bg_warn_single_disable_dark = 0x7f0805d5;
    public static final int miuix_appcompat_btn_bg_warn_single_disable_light = 0x7f0805d6;
    public static final int miuix_appcompat_btn_bg_warn_single_normal_dark = 0x7f0805d7;
    public static final int miuix_appcompat_btn_bg_warn_single_normal_light = 0x7f0805d8;
    public static final int miuix_appcompat_btn_bg_warn_single_pressed_dark = 0x7f0805d9;
    public static final int miuix_appcompat_btn_bg_warn_single_pressed_light = 0x7f0805da;
    /**
     * The btn_checkbox_ names take 26 fields, 0x5db to 0x5f4. btn_checkbox_dark (0x5db) and
     * btn_checkbox_light (0x5e8) are 13 apart, because all the dialog_ and expand_ forms sort
     * between them: 'd' for "dark" and "dialog", then 'e', then 'l'. The off_ and on_ states
     * follow in the same byte order.
     */
    public static final int miuix_appcompat_btn_checkbox_dark = 0x7f0805db;
    public static final int miuix_appcompat_btn_checkbox_dialog_dark = 0x7f0805dc;
    public static final int miuix_appcompat_btn_checkbox_dialog_light = 0x7f0805dd;
    public static final int miuix_appcompat_btn_checkbox_dialog_off_disabled_dark = 0x7f0805de;
    public static final int miuix_appcompat_btn_checkbox_dialog_off_disabled_light = 0x7f0805df;
    public static final int miuix_appcompat_btn_checkbox_dialog_off_normal_dark = 0x7f0805e0;
    public static final int miuix_appcompat_btn_checkbox_dialog_off_normal_light = 0x7f0805e1;
    public static final int miuix_appcompat_btn_checkbox_dialog_on_disabled_dark = 0x7f0805e2;
    public static final int miuix_appcompat_btn_checkbox_dialog_on_disabled_light = 0x7f0805e3;
    public static final int miuix_appcompat_btn_checkbox_dialog_on_normal_dark = 0x7f0805e4;
    public static final int miuix_appcompat_btn_checkbox_dialog_on_normal_light = 0x7f0805e5;
    public static final int miuix_appcompat_btn_checkbox_expand_dark = 0x7f0805e6;
    public static final int miuix_appcompat_btn_checkbox_expand_light = 0x7f0805e7;
    public static final int miuix_appcompat_btn_checkbox_light = 0x7f0805e8;
    public static final int miuix_appcompat_btn_checkbox_off_disabled_dark = 0x7f0805e9;
    public static final int miuix_appcompat_btn_checkbox_off_disabled_light = 0x7f0805ea;
    public static final int miuix_appcompat_btn_checkbox_off_normal_dark = 0x7f0805eb;
    public static final int miuix_appcompat_btn_checkbox_off_normal_light = 0x7f0805ec;
    public static final int miuix_appcompat_btn_checkbox_off_to_on_dark = 0x7f0805ed;
    public static final int miuix_appcompat_btn_checkbox_off_to_on_light = 0x7f0805ee;
    public static final int miuix_appcompat_btn_checkbox_on_disabled_dark = 0x7f0805ef;
    public static final int miuix_appcompat_btn_checkbox_on_disabled_light = 0x7f0805f0;
    public static final int miuix_appcompat_btn_checkbox_on_normal_dark = 0x7f0805f1;
    public static final int miuix_appcompat_btn_checkbox_on_normal_light = 0x7f0805f2;
    public static final int miuix_appcompat_btn_checkbox_on_to_off_dark = 0x7f0805f3;
    public static final int miuix_appcompat_btn_checkbox_on_to_off_light = 0x7f0805f4;
    public static final int miuix_appcompat_btn_inline_delete_dark = 0x7f0805f5;
    public static final int miuix_appcompat_btn_inline_delete_light = 0x7f0805f6;
    public static final int miuix_appcompat_btn_inline_delete_normal_dark = 0x7f0805f7;
    public static final int miuix_appcompat_btn_inline_delete_normal_light = 0x7f0805f8;
    public static final int miuix_appcompat_btn_inline_delete_pressed_dark = 0x7f0805f9;
    public static final int miuix_appcompat_btn_inline_delete_pressed_light = 0x7f0805fa;
    public static final int miuix_appcompat_btn_inline_detail_dark = 0x7f0805fb;
    public static final int miuix_appcompat_btn_inline_detail_disable_dark = 0x7f0805fc;
    public static final int miuix_appcompat_btn_inline_detail_disable_light = 0x7f0805fd;
    public static final int miuix_appcompat_btn_inline_detail_light = 0x7f0805fe;
    public static final int miuix_appcompat_btn_inline_detail_normal_dark = 0x7f0805ff;
    public static final int miuix_appcompat_btn_inline_detail_normal_light = 0x7f080600;
    public static final int miuix_appcompat_btn_inline_detail_pressed_dark = 0x7f080601;
    public static final int miuix_appcompat_btn_inline_detail_pressed_light = 0x7f080602;
    public static final int miuix_appcompat_btn_inline_expand_dark = 0x7f080603;
    public static final int miuix_appcompat_btn_inline_expand_disable_dark = 0x7f080604;
    public static final int miuix_appcompat_btn_inline_expand_disable_light = 0x7f080605;
    public static final int miuix_appcompat_btn_inline_expand_light = 0x7f080606;
    public static final int miuix_appcompat_btn_inline_expand_normal_dark = 0x7f080607;
    public static final int miuix_appcompat_btn_inline_expand_normal_light = 0x7f080608;
    public static final int miuix_appcompat_btn_inline_expand_pressed_dark = 0x7f080609;
    public static final int miuix_appcompat_btn_inline_expand_pressed_light = 0x7f08060a;
    public static final int miuix_appcompat_btn_inline_shrink_dark = 0x7f08060b;
    public static final int miuix_appcompat_btn_inline_shrink_disable_dark = 0x7f08060c;
    public static final int miuix_appcompat_btn_inline_shrink_disable_light = 0x7f08060d;
    public static final int miuix_appcompat_btn_inline_shrink_light = 0x7f08060e;
    public static final int miuix_appcompat_btn_inline_shrink_normal_dark = 0x7f08060f;
    public static final int miuix_appcompat_btn_inline_shrink_normal_light = 0x7f080610;
    public static final int miuix_appcompat_btn_inline_shrink_pressed_dark = 0x7f080611;
    public static final int miuix_appcompat_btn_inline_shrink_pressed_light = 0x7f080612;
    public static final int miuix_appcompat_btn_radio_arrow = 0x7f080613;
    public static final int miuix_appcompat_btn_radio_arrow_off = 0x7f080614;
    public static final int miuix_appcompat_btn_radio_arrow_on = 0x7f080615;
    public static final int miuix_appcompat_btn_radio_dark = 0x7f080616;
    public static final int miuix_appcompat_btn_radio_light = 0x7f080617;
    public static final int miuix_appcompat_btn_radio_off_disabled_dark = 0x7f080618;
    public static final int miuix_appcompat_btn_radio_off_disabled_light = 0x7f080619;
    public static final int miuix_appcompat_btn_radio_off_normal_dark = 0x7f08061a;
    public static final int miuix_appcompat_btn_radio_off_normal_light = 0x7f08061b;
    public static final int miuix_appcompat_btn_radio_off_to_on_dark = 0x7f08061c;
    public static final int miuix_appcompat_btn_radio_off_to_on_light = 0x7f08061d;
    /**
     * btn_radio_on_dark (0x61e) sorts before btn_radio_on_disabled_dark (0x61f) because "dark" and
     * "disabled" first differ at 'a' against 'i'. So the bare on_ state is interleaved with its
     * disabled_, normal_ and to_off_ forms rather than grouped apart. btn_radio_on_light lands at
     * 0x621, three above the dark form.
     */
    public static final int miuix_appcompat_btn_radio_on_dark = 0x7f08061e;
    public static final int miuix_appcompat_btn_radio_on_disabled_dark = 0x7f08061f;
    public static final int miuix_appcompat_btn_radio_on_disabled_light = 0x7f080620;
    public static final int miuix_appcompat_btn_radio_on_light = 0x7f080621;
    public static final int miuix_appcompat_btn_radio_on_normal_dark = 0x7f080622;
    public static final int miuix_appcompat_btn_radio_on_normal_light = 0x7f080623;
    public static final int miuix_appcompat_btn_radio_on_to_off_dark = 0x7f080624;
    public static final int miuix_appcompat_btn_radio_on_to_off_light = 0x7f080625;
    public static final int miuix_appcompat_context_menu_separate_item_bg_dark = 0x7f080626;
    public static final int miuix_appcompat_context_menu_separate_item_bg_light = 0x7f080627;
    public static final int miuix_appcompat_dialog_bg_dark = 0x7f080628;
    public static final int miuix_appcompat_dialog_bg_light = 0x7f080629;
    public static final int miuix_appcompat_dialog_round_bg_dark = 0x7f08062a;
    public static final int miuix_appcompat_dialog_round_bg_light = 0x7f08062b;
    public static final int miuix_appcompat_dialog_title_bg_dark = 0x7f08062c;
    public static final int miuix_appcompat_dialog_title_bg_light = 0x7f08062d;
    public static final int miuix_appcompat_divider_line_dark = 0x7f08062e;
    public static final int miuix_appcompat_divider_line_light = 0x7f08062f;
    public static final int miuix_appcompat_dropdown_indicator_down = 0x7f080630;
    public static final int miuix_appcompat_dropdown_indicator_down_n = 0x7f080631;
    public static final int miuix_appcompat_dropdown_indicator_down_p = 0x7f080632;
    public static final int miuix_appcompat_dropdown_listview_bg_dark = 0x7f080633;
    public static final int miuix_appcompat_dropdown_listview_bg_light = 0x7f080634;
    public static final int miuix_appcompat_edit_text_bg_dark = 0x7f080635;
    public static final int miuix_appcompat_edit_text_bg_dialog_dark = 0x7f080636;
    public static final int miuix_appcompat_edit_text_bg_dialog_light = 0x7f080637;
    public static final int miuix_appcompat_edit_text_bg_light = 0x7f080638;
    public static final int miuix_appcompat_edit_text_clear_btn_dark = 0x7f080639;
    public static final int miuix_appcompat_edit_text_clear_btn_light = 0x7f08063a;
    public static final int miuix_appcompat_edit_text_clear_btn_on_dark = 0x7f08063b;
    public static final int miuix_appcompat_edit_text_clear_btn_on_light = 0x7f08063c;
    public static final int miuix_appcompat_edit_text_search_bg_dark = 0x7f08063d;
    public static final int miuix_appcompat_edit_text_search_bg_light = 0x7f08063e;
    public static final int miuix_appcompat_edit_text_search_clear_btn_dark = 0x7f08063f;
    public static final int miuix_appcompat_edit_text_search_clear_btn_light = 0x7f080640;
    public static final int miuix_appcompat_edit_text_search_clear_btn_on_dark = 0x7f080641;
    public static final int miuix_appcompat_edit_text_search_clear_btn_on_light = 0x7f080642;
    public static final int miuix_appcompat_edit_text_search_dark = 0x7f080643;
    public static final int miuix_appcompat_edit_text_search_light = 0x7f080644;
    public static final int miuix_appcompat_edit_text_search_normal_dark = 0x7f080645;
    public static final int miuix_appcompat_edit_text_search_normal_light = 0x7f080646;
    public static final int miuix_appcompat_expander_close_dark = 0x7f080647;
    public static final int miuix_appcompat_expander_close_light = 0x7f080648;
    public static final int miuix_appcompat_expander_close_normal_dark = 0x7f080649;
    public static final int miuix_appcompat_expander_close_normal_light = 0x7f08064a;
    public static final int miuix_appcompat_expander_close_pressed_dark = 0x7f08064b;
    public static final int miuix_appcompat_expander_close_pressed_light = 0x7f08064c;
    public static final int miuix_appcompat_expander_open_dark = 0x7f08064d;
    public static final int miuix_appcompat_expander_open_light = 0x7f08064e;
    public static final int miuix_appcompat_expander_open_normal_dark = 0x7f08064f;
    public static final int miuix_appcompat_expander_open_normal_light = 0x7f080650;
    public static final int miuix_appcompat_expander_open_pressed_dark = 0x7f080651;
    public static final int miuix_appcompat_expander_open_pressed_light = 0x7f080652;
    public static final int miuix_appcompat_fab_empty_holder = 0x7f080653;
    public static final int miuix_appcompat_filter_sort_tab_view_bg_dark = 0x7f080654;
    public static final int miuix_appcompat_filter_sort_tab_view_bg_light = 0x7f080655;
    public static final int miuix_appcompat_filter_sort_tab_view_bg_normal = 0x7f080656;
    public static final int miuix_appcompat_filter_sort_view_bg_dark = 0x7f080657;
    public static final int miuix_appcompat_filter_sort_view_bg_light = 0x7f080658;
    public static final int miuix_appcompat_ic_edit_text_search = 0x7f080659;
    public static final int miuix_appcompat_ic_edit_text_search_dark = 0x7f08065a;
    public static final int miuix_appcompat_ic_invisible_dark = 0x7f08065b;
    public static final int miuix_appcompat_ic_invisible_light = 0x7f08065c;
    public static final int miuix_appcompat_ic_message_view_close_error_light = 0x7f08065d;
    public static final int miuix_appcompat_ic_message_view_close_guide_light = 0x7f08065e;
    public static final int miuix_appcompat_ic_message_view_close_warning_light = 0x7f08065f;
    public static final int miuix_appcompat_ic_visibility_selector_dark = 0x7f080660;
    public static final int miuix_appcompat_ic_visibility_selector_light = 0x7f080661;
    public static final int miuix_appcompat_ic_visible_dark = 0x7f080662;
    public static final int miuix_appcompat_ic_visible_light = 0x7f080663;
    public static final int miuix_appcompat_icon_favorite_dark = 0x7f080664;
    public static final int miuix_appcompat_icon_favorite_light = 0x7f080665;
    public static final int miuix_appcompat_icon_favorite_normal_dark = 0x7f080666;
    public static final int miuix_appcompat_icon_favorite_normal_light = 0x7f080667;
    public static final int miuix_appcompat_icon_favorite_pressed_dark = 0x7f080668;
    public static final int miuix_appcompat_icon_favorite_pressed_light = 0x7f080669;
    public static final int miuix_appcompat_icon_info_dark = 0x7f08066a;
    public static final int miuix_appcompat_icon_info_disable_dark = 0x7f08066b;
    public static final int miuix_appcompat_icon_info_disable_light = 0x7f08066c;
    public static final int miuix_appcompat_icon_info_light = 0x7f08066d;
    public static final int miuix_appcompat_icon_info_normal_dark = 0x7f08066e;
    public static final int miuix_appcompat_icon_info_normal_light = 0x7f08066f;
    public static final int miuix_appcompat_icon_personal_disable_light = 0x7f080670;
    public static final int miuix_appcompat_icon_personal_light = 0x7f080671;
    public static final int miuix_appcompat_icon_personal_normal_light = 0x7f080672;
    public static final int miuix_appcompat_icon_search_dark = 0x7f080673;
    public static final int miuix_appcompat_icon_search_disable_dark = 0x7f080674;
    public static final int miuix_appcompat_icon_search_disable_light = 0x7f080675;
    public static final int miuix_appcompat_icon_search_light = 0x7f080676;
    public static final int miuix_appcompat_icon_search_normal_dark = 0x7f080677;
    public static final int miuix_appcompat_icon_search_normal_light = 0x7f080678;
    public static final int miuix_appcompat_icon_settings_dark = 0x7f080679;
    public static final int miuix_appcompat_icon_settings_disable_dark = 0x7f08067a;
    public static final int miuix_appcompat_icon_settings_disable_light = 0x7f08067b;
    public static final int miuix_appcompat_icon_settings_light = 0x7f08067c;
    public static final int miuix_appcompat_icon_settings_normal_dark = 0x7f08067d;
    public static final int miuix_appcompat_icon_settings_normal_light = 0x7f08067e;
    public static final int miuix_appcompat_immersion_item_bg_dark = 0x7f08067f;
    public static final int miuix_appcompat_immersion_item_bg_first_dark = 0x7f080680;
    public static final int miuix_appcompat_immersion_item_bg_first_light = 0x7f080681;
    public static final int miuix_appcompat_immersion_item_bg_last_dark = 0x7f080682;
    public static final int miuix_appcompat_immersion_item_bg_last_light = 0x7f080683;
    public static final int miuix_appcompat_immersion_item_bg_light = 0x7f080684;
    public static final int miuix_appcompat_immersion_item_bg_middle_dark = 0x7f080685;
    public static final int miuix_appcompat_immersion_item_bg_middle_light = 0x7f080686;
    public static final int miuix_appcompat_immersion_item_bg_single_dark = 0x7f080687;
    public static final int miuix_appcompat_immersion_item_bg_single_light = 0x7f080688;
    public static final int miuix_appcompat_immersion_window_bg_dark = 0x7f080689;
    public static final int miuix_appcompat_immersion_window_bg_light = 0x7f08068a;
    public static final int miuix_appcompat_list_item_bg_dark = 0x7f08068b;
    public static final int miuix_appcompat_list_item_bg_dialog_dark = 0x7f08068c;
    public static final int miuix_appcompat_list_item_bg_dialog_light = 0x7f08068d;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_dark = 0x7f08068e;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_first_dark = 0x7f08068f;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_first_light = 0x7f080690;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_last_dark = 0x7f080691;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_last_light = 0x7f080692;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_light = 0x7f080693;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_middle_dark = 0x7f080694;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_middle_light = 0x7f080695;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_single_dark = 0x7f080696;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_single_light = 0x7f080697;
    public static final int miuix_appcompat_list_item_bg_light = 0x7f080698;
    public static final int miuix_appcompat_list_item_bg_multichoice_dark = 0x7f080699;
    public static final int miuix_appcompat_list_item_bg_multichoice_light = 0x7f08069a;
    public static final int miuix_appcompat_list_item_bg_normal_dark = 0x7f08069b;
    public static final int miuix_appcompat_list_item_bg_normal_light = 0x7f08069c;
    public static final int miuix_appcompat_list_item_bg_pressed_dark = 0x7f08069d;
    public static final int miuix_appcompat_list_item_bg_pressed_light = 0x7f08069e;
    public static final int miuix_appcompat_list_item_bg_selected_dark = 0x7f08069f;
    public static final int miuix_appcompat_list_item_bg_selected_light = 0x7f0806a0;
    public static final int miuix_appcompat_list_menu_bg_dark = 0x7f0806a1;
    public static final int miuix_appcompat_list_menu_bg_light = 0x7f0806a2;
    public static final int miuix_appcompat_list_menu_item_bg_dark = 0x7f0806a3;
    public static final int miuix_appcompat_list_menu_item_bg_light = 0x7f0806a4;
    public static final int miuix_appcompat_list_popup_first_item_bg_normal_dark = 0x7f0806a5;
    public static final int miuix_appcompat_list_popup_first_item_bg_normal_light = 0x7f0806a6;
    public static final int miuix_appcompat_list_popup_first_item_bg_pressed_dark = 0x7f0806a7;
    public static final int miuix_appcompat_list_popup_first_item_bg_pressed_light = 0x7f0806a8;
    public static final int miuix_appcompat_list_popup_item_bg_dark = 0x7f0806a9;
    public static final int miuix_appcompat_list_popup_item_bg_light = 0x7f0806aa;
    public static final int miuix_appcompat_list_popup_last_item_bg_normal_dark = 0x7f0806ab;
    public static final int miuix_appcompat_list_popup_last_item_bg_normal_light = 0x7f0806ac;
    public static final int miuix_appcompat_list_popup_last_item_bg_pressed_dark = 0x7f0806ad;
    public static final int miuix_appcompat_list_popup_last_item_bg_pressed_light = 0x7f0806ae;
    public static final int miuix_appcompat_list_popup_middle_item_bg_normal_dark = 0x7f0806af;
    public static final int miuix_appcompat_list_popup_middle_item_bg_normal_light = 0x7f0806b0;
    public static final int miuix_appcompat_list_popup_middle_item_bg_pressed_dark = 0x7f0806b1;
    public static final int miuix_appcompat_list_popup_middle_item_bg_pressed_light = 0x7f0806b2;
    public static final int miuix_appcompat_list_popup_single_item_bg_normal_dark = 0x7f0806b3;
    public static final int miuix_appcompat_list_popup_single_item_bg_normal_light = 0x7f0806b4;
    public static final int miuix_appcompat_list_popup_single_item_bg_pressed_dark = 0x7f0806b5;
    public static final int miuix_appcompat_list_popup_single_item_bg_pressed_light = 0x7f0806b6;
    public static final int miuix_appcompat_list_small_item_bg_light = 0x7f0806b7;
    public static final int miuix_appcompat_list_small_item_first_bg_normal_light = 0x7f0806b8;
    public static final int miuix_appcompat_list_small_item_first_bg_pressed_light = 0x7f0806b9;
    public static final int miuix_appcompat_list_small_item_last_bg_normal_light = 0x7f0806ba;
    public static final int miuix_appcompat_list_small_item_last_bg_pressed_light = 0x7f0806bb;
    public static final int miuix_appcompat_list_small_item_middle_bg_normal_light = 0x7f0806bc;
    public static final int miuix_appcompat_list_small_item_middle_bg_pressed_light = 0x7f0806bd;
    public static final int miuix_appcompat_list_small_item_single_bg_normal_light = 0x7f0806be;
    public static final int miuix_appcompat_list_small_item_single_bg_pressed_light = 0x7f0806bf;
    public static final int miuix_appcompat_list_view_item_group_header_bg_dark = 0x7f0806c0;
    public static final int miuix_appcompat_list_view_item_group_header_bg_light = 0x7f0806c1;
    public static final int miuix_appcompat_message_view_bg_error_dark = 0x7f0806c2;
    public static final int miuix_appcompat_message_view_bg_error_light = 0x7f0806c3;
    public static final int miuix_appcompat_message_view_bg_guide_dark = 0x7f0806c4;
    public static final int miuix_appcompat_message_view_bg_guide_light = 0x7f0806c5;
    public static final int miuix_appcompat_message_view_bg_warning_dark = 0x7f0806c6;
    public static final int miuix_appcompat_message_view_bg_warning_light = 0x7f0806c7;
    public static final int miuix_appcompat_number_picker_bg = 0x7f0806c8;
    public static final int miuix_appcompat_number_picker_bg_dark = 0x7f0806c9;
    public static final int miuix_appcompat_number_picker_bg_normal = 0x7f0806ca;
    public static final int miuix_appcompat_number_picker_bg_normal_dark = 0x7f0806cb;
    /**
     * popup_mask_1 to popup_mask_4 take 0x6cc to 0x6cf in numeric order, because single-digit
     * suffixes sort numerically. A mask number n from 1 to 4 gives popup_mask_1 + n - 1, for
     * example 3 gives 0x6ce. A fifth name with a two-digit suffix would break that rule, as the
     * avatar_error run shows.
     */
    public static final int miuix_appcompat_popup_mask_1 = 0x7f0806cc;
    public static final int miuix_appcompat_popup_mask_2 = 0x7f0806cd;
    public static final int miuix_appcompat_popup_mask_3 = 0x7f0806ce;
    public static final int miuix_appcompat_popup_mask_4 = 0x7f0806cf;
    public static final int miuix_appcompat_progressbar_horizontal_bg_dark = 0x7f0806d0;
    public static final int miuix_appcompat_progressbar_horizontal_bg_light = 0x7f0806d1;
    public static final int miuix_appcompat_progressbar_horizontal_dark = 0x7f0806d2;
    public static final int miuix_appcompat_progressbar_horizontal_light = 0x7f0806d3;
    public static final int miuix_appcompat_progressbar_horizontal_primary_dark = 0x7f0806d4;
    public static final int miuix_appcompat_progressbar_horizontal_primary_light = 0x7f0806d5;
    public static final int miuix_appcompat_progressbar_indeterminate_bg_dark = 0x7f0806d6;
    public static final int miuix_appcompat_progressbar_indeterminate_bg_light = 0x7f0806d7;
    public static final int miuix_appcompat_progressbar_indeterminate_circle_dark = 0x7f0806d8;
    public static final int miuix_appcompat_progressbar_indeterminate_circle_light = 0x7f0806d9;
    public static final int miuix_appcompat_progressbar_indeterminate_dark = 0x7f0806da;
    public static final int miuix_appcompat_progressbar_indeterminate_light = 0x7f0806db;
    public static final int miuix_appcompat_ratingbar = 0x7f0806dc;
    public static final int miuix_appcompat_ratingbar_indicator = 0x7f0806dd;
    public static final int miuix_appcompat_ratingbar_indicator_large = 0x7f0806de;
    public static final int miuix_appcompat_ratingbar_indicator_small = 0x7f0806df;
    public static final int miuix_appcompat_ratingbar_star_large_off = 0x7f0806e0;
    public static final int miuix_appcompat_ratingbar_star_large_on = 0x7f0806e1;
    public static final int miuix_appcompat_ratingbar_star_off = 0x7f0806e2;
    public static final int miuix_appcompat_ratingbar_star_on = 0x7f0806e3;
    public static final int miuix_appcompat_ratingbar_star_small_off = 0x7f0806e4;
    public static final int miuix_appcompat_ratingbar_star_small_on = 0x7f0806e5;
    public static final int miuix_appcompat_scrollbar_thumb_vertical_dark = 0x7f0806e6;
    public static final int miuix_appcompat_scrollbar_thumb_vertical_light = 0x7f0806e7;
    public static final int miuix_appcompat_search_mode_bg_dark = 0x7f0806e8;
    public static final int miuix_appcompat_search_mode_bg_light = 0x7f0806e9;
    public static final int miuix_appcompat_search_mode_edit_text_bg_dark = 0x7f0806ea;
    public static final int miuix_appcompat_search_mode_edit_text_bg_light = 0x7f0806eb;
    public static final int miuix_appcompat_search_mode_input_bg_dark = 0x7f0806ec;
    public static final int miuix_appcompat_search_mode_input_bg_light = 0x7f0806ed;
    public static final int miuix_appcompat_search_mode_trans_bg = 0x7f0806ee;
    public static final int miuix_appcompat_seekbar_progress_bg_dark = 0x7f0806ef;
    public static final int miuix_appcompat_seekbar_progress_bg_light = 0x7f0806f0;
    public static final int miuix_appcompat_seekbar_progress_dark = 0x7f0806f1;
    public static final int miuix_appcompat_seekbar_progress_light = 0x7f0806f2;
    public static final int miuix_appcompat_settings_window_bg_dark = 0x7f0806f3;
    public static final int miuix_appcompat_settings_window_bg_light = 0x7f0806f4;
    public static final int miuix_appcompat_sliding_btn_bar_off_dark = 0x7f0806f5;
    /**
     * Names such as sliding_btn_bar_off_light exist both inside this prefix (0x6f6) and as a bare
     * top-level name further on (0x7e7). They are distinct fields, 241 indices apart, and the
     * class keeps no link between them. Choosing the wrong one compiles without error, so the full
     * field name is the only thing that tells them apart.
     */
    public static final int miuix_appcompat_sliding_btn_bar_off_light = 0x7f0806f6;
    public static final int miuix_appcompat_sliding_btn_bar_on_dark = 0x7f0806f7;
    public static final int miuix_appcompat_sliding_btn_bar_on_light = 0x7f0806f8;
    public static final int miuix_appcompat_sliding_btn_bg_dark = 0x7f0806f9;
    public static final int miuix_appcompat_sliding_btn_bg_light = 0x7f0806fa;
    public static final int miuix_appcompat_sliding_btn_frame_dark = 0x7f0806fb;
    public static final int miuix_appcompat_sliding_btn_frame_light = 0x7f0806fc;
    public static final int miuix_appcompat_sliding_btn_slider_off_dark = 0x7f0806fd;
    public static final int miuix_appcompat_sliding_btn_slider_off_light = 0x7f0806fe;
    public static final int miuix_appcompat_sliding_btn_slider_off_normal_dark = 0x7f0806ff;
    public static final int miuix_appcompat_sliding_btn_slider_off_normal_light = 0x7f080700;
    public static final int miuix_appcompat_sliding_btn_slider_off_pressed_dark = 0x7f080701;
    public static final int miuix_appcompat_sliding_btn_slider_off_pressed_light = 0x7f080702;
    public static final int miuix_appcompat_sliding_btn_slider_on_dark = 0x7f080703;
    public static final int miuix_appcompat_sliding_btn_slider_on_light = 0x7f080704;
    public static final int miuix_appcompat_sliding_btn_slider_on_normal_dark = 0x7f080705;
    public static final int miuix_appcompat_sliding_btn_slider_on_normal_light = 0x7f080706;
    public static final int miuix_appcompat_sliding_btn_slider_on_pressed_dark = 0x7f080707;
    public static final int miuix_appcompat_sliding_btn_slider_on_pressed_light = 0x7f080708;
    public static final int miuix_appcompat_sliding_btn_slider_shadow = 0x7f080709;
    public static final int miuix_appcompat_sliding_btn_slider_stroke_light = 0x7f08070a;
    public static final int miuix_appcompat_spinner_bg = 0x7f08070b;
    public static final int miuix_appcompat_spinner_bg_dark = 0x7f08070c;
    public static final int miuix_appcompat_spinner_popup_item_bg_dark = 0x7f08070d;
    public static final int miuix_appcompat_spinner_popup_item_bg_light = 0x7f08070e;
    public static final int miuix_appcompat_text_cursor_dark = 0x7f08070f;
    public static final int miuix_appcompat_text_cursor_light = 0x7f080710;
    public static final int miuix_appcompat_text_select_handle_left = 0x7f080711;
    public static final int miuix_appcompat_text_select_handle_left_dark = 0x7f080712;
    public static final int miuix_appcompat_text_select_handle_left_light = 0x7f080713;
    public static final int miuix_appcompat_text_select_handle_middle = 0x7f080714;
    public static final int miuix_appcompat_text_select_handle_middle_dark = 0x7f080715;
    public static final int miuix_appcompat_text_select_handle_middle_light = 0x7f080716;
    public static final int miuix_appcompat_text_select_handle_right = 0x7f080717;
    public static final int miuix_appcompat_text_select_handle_right_dark = 0x7f080718;
    public static final int miuix_appcompat_text_select_handle_right_light = 0x7f080719;
    public static final int miuix_appcompat_window_bg_dark = 0x7f08071a;
    public static final int miuix_appcompat_window_bg_light = 0x7f08071b;
    public static final int miuix_appcompat_window_bg_navigation_dark = 0x7f08071c;
    public static final int miuix_appcompat_window_bg_navigation_light = 0x7f08071d;
    public static final int miuix_appcompat_window_bg_secondary_dark = 0x7f08071e;
    public static final int miuix_appcompat_window_bg_secondary_light = 0x7f08071f;
    public static final int miuix_appcompat_window_content_mask_navigation = 0x7f080720;
    public static final int miuix_appcompat_window_content_mask_oled = 0x7f080721;
    public static final int miuix_appcompat_window_dialog_bg_dark = 0x7f080722;
    public static final int miuix_appcompat_window_dialog_bg_light = 0x7f080723;
    public static final int miuix_appcompat_window_search_mask = 0x7f080724;
    public static final int miuix_appcompat_window_search_mask_navigation = 0x7f080725;
    public static final int miuix_sbl_loading_progress_bg_light = 0x7f080726;
    public static final int miuix_sbl_loading_progress_circle_light = 0x7f080727;
    public static final int miuix_sbl_loading_progress_circle_light_svg = 0x7f080728;
    public static final int miuix_sbl_simple_indicator_locked_body_blue = 0x7f080729;
    public static final int miuix_sbl_simple_indicator_locked_body_gray = 0x7f08072a;
    public static final int miuix_sbl_simple_indicator_locked_header_blue = 0x7f08072b;
    public static final int miuix_sbl_simple_indicator_locked_header_gray = 0x7f08072c;
    public static final int miuix_sbl_tracking_progress_circle_bg = 0x7f08072d;
    public static final int miuix_sbl_tracking_progress_ellipse_bg = 0x7f08072e;
    /**
     * Past the large prefix, mraid_close (0x72f) and msg_content_bg (0x730) come before the mtrl_
     * prefix, which takes ten fields, 0x731 to 0x73a. The order follows the second letter, 'r'
     * then 's' then 't'. The music_ prefix then fills 19 fields, 0x73b to 0x74d, because 'u'
     * follows 't'.
     */
    public static final int mraid_close = 0x7f08072f;
    public static final int msg_content_bg = 0x7f080730;
    public static final int mtrl_dialog_background = 0x7f080731;
    public static final int mtrl_dropdown_arrow = 0x7f080732;
    public static final int mtrl_ic_arrow_drop_down = 0x7f080733;
    public static final int mtrl_ic_arrow_drop_up = 0x7f080734;
    public static final int mtrl_ic_cancel = 0x7f080735;
    public static final int mtrl_ic_error = 0x7f080736;
    public static final int mtrl_navigation_bar_item_background = 0x7f080737;
    public static final int mtrl_popupmenu_background = 0x7f080738;
    public static final int mtrl_popupmenu_background_overlay = 0x7f080739;
    public static final int mtrl_tabs_default_indicator = 0x7f08073a;
    public static final int music_bottom_bg = 0x7f08073b;
    public static final int music_favorite_normal = 0x7f08073c;
    public static final int music_favorite_select = 0x7f08073d;
    public static final int music_favorite_select_2 = 0x7f08073e;
    public static final int music_favorite_selector = 0x7f08073f;
    public static final int music_history_close = 0x7f080740;
    public static final int music_icon_apply = 0x7f080741;
    public static final int music_icon_apply_2 = 0x7f080742;
    public static final int music_icon_crop = 0x7f080743;
    public static final int music_icon_default = 0x7f080744;
    public static final int music_icon_lyrics = 0x7f080745;
    public static final int music_icon_play = 0x7f080746;
    public static final int music_icon_stop = 0x7f080747;
    public static final int music_icon_unavailable = 0x7f080748;
    public static final int music_marquee_name_shadow = 0x7f080749;
    public static final int music_new = 0x7f08074a;
    public static final int music_search_bg = 0x7f08074b;
    public static final int music_search_close = 0x7f08074c;
    public static final int music_search_start = 0x7f08074d;
    public static final int my_video_empty_text_bg = 0x7f08074e;
    public static final int native_ad_close_bg = 0x7f08074f;
    public static final int native_btn_bg = 0x7f080750;
    public static final int navigation_empty_icon = 0x7f080751;
    public static final int news_feed_red_dot = 0x7f080752;
    public static final int news_flow_item_topic_tag_bg = 0x7f080753;
    public static final int news_img_default = 0x7f080754;
    /**
     * no_video_history (0x755), no_video_history_dark (0x756) and no_video_history_light (0x757)
     * show a bare name followed by its _dark and _light forms. As with other longer forms, each
     * extended name sits right after the name it extends. Here dark is bare + 1 and light is bare
     * + 2.
     */
    public static final int no_video_history = 0x7f080755;
    public static final int no_video_history_dark = 0x7f080756;
    public static final int no_video_history_light = 0x7f080757;
    public static final int noti_ad_close_bg = 0x7f080758;
    /**
     * The notification_ prefix has 18 fields, 0x759 to 0x76a (2131232025 to 2131232042).
     * notification_bg and its low_ and normal_ forms fill 0x75a to 0x75f.
     * notify_panel_notification_icon_bg (0x76b) follows the whole prefix, because "notif" and
     * "notify" first differ at 'i' against 'y'.
     */
    public static final int notification_action_background = 0x7f080759;
    public static final int notification_bg = 0x7f08075a;
    public static final int notification_bg_low = 0x7f08075b;
    public static final int notification_bg_low_normal = 0x7f08075c;
    public static final int notification_bg_low_pressed = 0x7f08075d;
    public static final int notification_bg_normal = 0x7f08075e;
    public static final int notification_bg_normal_pressed = 0x7f08075f;
    public static final int notification_big_logo = 0x7f080760;
    public static final int notification_breakingnews_big = 0x7f080761;
    public static final int notification_breakingnews_custom = 0x7f080762;
    public static final int notification_button_bg = 0x7f080763;
    public static final int notification_icon_background = 0x7f080764;
    public static final int notification_logo = 0x7f080765;
    public static final int notification_new_button_bg = 0x7f080766;
    public static final int notification_template_icon_bg = 0x7f080767;
    public static final int notification_template_icon_low_bg = 0x7f080768;
    public static final int notification_tile_bg = 0x7f080769;
    public static final int notification_unselected_light = 0x7f08076a;
    public static final int notify_panel_notification_icon_bg = 0x7f08076b;
    public static final int onews_sdk_drawable_transparent = 0x7f08076c;
    public static final int opening_page_skip_bg = 0x7f08076d;
    public static final int page_login_bg_green = 0x7f08076e;
    public static final int page_login_bg_yellow = 0x7f08076f;
    public static final int page_login_bg_yellow_quicklogin = 0x7f080770;
    public static final int page_login_circle_logo = 0x7f080771;
    public static final int page_login_close = 0x7f080772;
    public static final int page_login_logo = 0x7f080773;
    public static final int page_login_phone_dark = 0x7f080774;
    public static final int page_login_phone_light = 0x7f080775;
    public static final int page_login_setting = 0x7f080776;
    public static final int personalized_settings = 0x7f080777;
    public static final int play_arrow = 0x7f080778;
    public static final int play_error_img = 0x7f080779;
    public static final int play_now_bg_icon = 0x7f08077a;
    /**
     * The player_ prefix has 11 fields, 0x77b to 0x785 (2131232059 to 2131232069). Its two ic_to_
     * names order full_screen before normal_screen. player_more_bg_round_corner_4 and
     * player_more_bg_round_corner_6 sit at 0x781 and 0x782, in numeric order because the digits
     * have the same width.
     */
    public static final int player_ic_back = 0x7f08077b;
    public static final int player_ic_pause = 0x7f08077c;
    public static final int player_ic_replay = 0x7f08077d;
    public static final int player_ic_start = 0x7f08077e;
    public static final int player_ic_to_full_screen = 0x7f08077f;
    public static final int player_ic_to_normal_screen = 0x7f080780;
    public static final int player_more_bg_round_corner_4 = 0x7f080781;
    public static final int player_more_bg_round_corner_6 = 0x7f080782;
    public static final int player_progress = 0x7f080783;
    public static final int player_shadow_bottom = 0x7f080784;
    public static final int player_shadow_top = 0x7f080785;
    public static final int preference_category_background = 0x7f080786;
    public static final int preference_list_divider_material = 0x7f080787;
    public static final int privacy_dialog_bg = 0x7f080788;
    public static final int privacy_gray_dot = 0x7f080789;
    public static final int private_setting_checked = 0x7f08078a;
    public static final int private_setting_checked_2 = 0x7f08078b;
    public static final int private_setting_selector = 0x7f08078c;
    public static final int profile_ic_choosemonth = 0x7f08078d;
    public static final int profile_ic_drop_down = 0x7f08078e;
    public static final int profile_ic_drop_up = 0x7f08078f;
    public static final int profile_post_bg_1 = 0x7f080790;
    public static final int profile_post_bg_2 = 0x7f080791;
    public static final int profile_post_camera_dark = 0x7f080792;
    public static final int profile_post_camera_light = 0x7f080793;
    public static final int profile_verify_warn = 0x7f080794;
    public static final int push_reload_img = 0x7f080795;
    public static final int push_web_progress = 0x7f080796;
    public static final int push_web_reload_btn = 0x7f080797;
    public static final int quicklogin_btn_facebook = 0x7f080798;
    public static final int quicklogin_btn_google = 0x7f080799;
    public static final int quicklogin_phone = 0x7f08079a;
    public static final int quicklogin_pop = 0x7f08079b;
    public static final int quote_item_bg = 0x7f08079c;
    public static final int quote_new_flag = 0x7f08079d;
    public static final int recommend_left_ic = 0x7f08079e;
    public static final int recommend_user_bt_loading = 0x7f08079f;
    public static final int refresh_button_background_dark = 0x7f0807a0;
    public static final int refresh_button_background_light = 0x7f0807a1;
    public static final int refresh_progress = 0x7f0807a2;
    public static final int refresh_progress_light = 0x7f0807a3;
    public static final int right_arrow = 0x7f0807a4;
    public static final int search_view_bg = 0x7f0807a5;
    /**
     * select_lan_ holds 16 fields at 0x7a6 to 0x7b5, and unselect_lan_ holds 16 more at 0x83a to
     * 0x849. The k-th field of one run lines up with the k-th of the other at a fixed offset of
     * 148 (0x94). For example, select_lan_english at 0x7a9 pairs with unselect_lan_english at
     * 0x83d. The two runs pair by position in this way.
     */
    public static final int select_lan_assamese = 0x7f0807a6;
    public static final int select_lan_bengali = 0x7f0807a7;
    public static final int select_lan_bhojpuri = 0x7f0807a8;
    public static final int select_lan_english = 0x7f0807a9;
    public static final int select_lan_gujarati = 0x7f0807aa;
    public static final int select_lan_haryanvi = 0x7f0807ab;
    public static final int select_lan_hindi = 0x7f0807ac;
    public static final int select_lan_kannada = 0x7f0807ad;
    public static final int select_lan_malayalam = 0x7f0807ae;
    public static final int select_lan_marathi = 0x7f0807af;
    public static final int select_lan_odia = 0x7f0807b0;
    public static final int select_lan_punjabi = 0x7f0807b1;
    public static final int select_lan_rajasthani = 0x7f0807b2;
    public static final int select_lan_tami = 0x7f0807b3;
    public static final int select_lan_telugu = 0x7f0807b4;
    public static final int select_lan_urdu = 0x7f0807b5;
    public static final int selector_double_arrow = 0x7f0807b6;
    public static final int selector_pickerview_btn = 0x7f0807b7;
    public static final int selector_share_dialog_cancel_btn_bg = 0x7f0807b8;
    public static final int selector_share_dialog_cancel_btn_text = 0x7f0807b9;
    public static final int sequence_mark_bg = 0x7f0807ba;
    public static final int series_icon_small = 0x7f0807bb;
    public static final int series_icon_small_white = 0x7f0807bc;
    public static final int series_label = 0x7f0807bd;
    public static final int settings_effect_icon = 0x7f0807be;
    public static final int settings_publish_icon = 0x7f0807bf;
    public static final int shadow_bottom = 0x7f0807c0;
    public static final int shadow_left = 0x7f0807c1;
    public static final int shadow_right = 0x7f0807c2;
    public static final int shape_default = 0x7f0807c3;
    public static final int shape_reverse_triangle = 0x7f0807c4;
    /**
     * The share_ prefix takes 13 fields, 0x7c5 to 0x7d1 (2131232197 to 2131232209). share_h5 and
     * share_h5_black sit together at 0x7c6 and 0x7c7, and the nine share_icon_ names fill 0x7c8 to
     * 0x7d0. share_item_personality ends the prefix, because "item" sorts after "icon".
     */
    public static final int share_close = 0x7f0807c5;
    public static final int share_h5 = 0x7f0807c6;
    public static final int share_h5_black = 0x7f0807c7;
    public static final int share_icon_facebook = 0x7f0807c8;
    public static final int share_icon_fb_story = 0x7f0807c9;
    public static final int share_icon_ins_story = 0x7f0807ca;
    public static final int share_icon_instagram = 0x7f0807cb;
    public static final int share_icon_mystatus = 0x7f0807cc;
    public static final int share_icon_sharechat = 0x7f0807cd;
    public static final int share_icon_telegram = 0x7f0807ce;
    public static final int share_icon_whatsapp = 0x7f0807cf;
    public static final int share_icon_youtube = 0x7f0807d0;
    public static final int share_item_personality = 0x7f0807d1;
    public static final int slide_down = 0x7f0807d2;
    public static final int slide_player_play_icon = 0x7f0807d3;
    public static final int slide_series_gradient_bg = 0x7f0807d4;
    public static final int slide_up = 0x7f0807d5;
    /**
     * The slide_video_ names form a 17-field run, 0x7d6 to 0x7e6. It sorts after slide_up because
     * "up" comes before "video". The three slide_video_like forms, bare then _liked then _normal,
     * take 0x7db to 0x7dd. slide_video_tag_bg and its _link_ and _nearby_ forms close the run.
     */
    public static final int slide_video_avatar = 0x7f0807d6;
    public static final int slide_video_back_icon = 0x7f0807d7;
    public static final int slide_video_comment = 0x7f0807d8;
    public static final int slide_video_download = 0x7f0807d9;
    public static final int slide_video_duet_tag_bg = 0x7f0807da;
    public static final int slide_video_like = 0x7f0807db;
    public static final int slide_video_like_liked = 0x7f0807dc;
    public static final int slide_video_like_normal = 0x7f0807dd;
    public static final int slide_video_music_icon = 0x7f0807de;
    public static final int slide_video_progress = 0x7f0807df;
    public static final int slide_video_progress_icon = 0x7f0807e0;
    public static final int slide_video_relation_bg = 0x7f0807e1;
    public static final int slide_video_share = 0x7f0807e2;
    public static final int slide_video_status_bar_bg = 0x7f0807e3;
    public static final int slide_video_tag_bg = 0x7f0807e4;
    public static final int slide_video_tag_link_bg = 0x7f0807e5;
    public static final int slide_video_tag_nearby_bg = 0x7f0807e6;
    public static final int sliding_btn_bar_off_light = 0x7f0807e7;
    public static final int sliding_btn_bar_on_light = 0x7f0807e8;
    public static final int sliding_btn_frame_light = 0x7f0807e9;
    public static final int sliding_btn_mask_light = 0x7f0807ea;
    public static final int sliding_btn_slider_off_light = 0x7f0807eb;
    public static final int sliding_btn_slider_off_normal_light = 0x7f0807ec;
    public static final int sliding_btn_slider_on_light = 0x7f0807ed;
    public static final int sliding_btn_slider_on_normal_light = 0x7f0807ee;
    public static final int small_level1 = 0x7f0807ef;
    public static final int small_level2 = 0x7f0807f0;
    public static final int small_level3 = 0x7f0807f1;
    public static final int small_level4 = 0x7f0807f2;
    public static final int small_level5 = 0x7f0807f3;
    public static final int staggered_img_default = 0x7f0807f4;
    /**
     * staggered_img_default_level0 to _level6 take 0x7f5 to 0x7fb, and the no_corner_ run takes
     * 0x7fc to 0x802. So level n of each run is its level0 + n, and the matching no_corner_ field
     * is 7 above the plain one. The index passes 0x7ff to 0x800 inside the second run, a plain +1
     * from 2131232767 to 2131232768.
     */
    public static final int staggered_img_default_level0 = 0x7f0807f5;
    public static final int staggered_img_default_level1 = 0x7f0807f6;
    public static final int staggered_img_default_level2 = 0x7f0807f7;
    public static final int staggered_img_default_level3 = 0x7f0807f8;
    public static final int staggered_img_default_level4 = 0x7f0807f9;
    public static final int staggered_img_default_level5 = 0x7f0807fa;
    public static final int staggered_img_default_level6 = 0x7f0807fb;
    public static final int staggered_img_no_corner_default_level0 = 0x7f0807fc;
    public static final int staggered_img_no_corner_default_level1 = 0x7f0807fd;
    public static final int staggered_img_no_corner_default_level2 = 0x7f0807fe;
    public static final int staggered_img_no_corner_default_level3 = 0x7f0807ff;
    public static final int staggered_img_no_corner_default_level4 = 0x7f080800;
    public static final int staggered_img_no_corner_default_level5 = 0x7f080801;
    public static final int staggered_img_no_corner_default_level6 = 0x7f080802;
    public static final int staggered_like_normal = 0x7f080803;
    public static final int staggered_like_selected = 0x7f080804;
    public static final int staggered_no_corner_img_default = 0x7f080805;
    public static final int style2_facebook = 0x7f080806;
    public static final int style2_google = 0x7f080807;
    public static final int style2_phone = 0x7f080808;
    public static final int super_zoom_select_bg = 0x7f080809;
    public static final int tab_layout_bg_dark = 0x7f08080a;
    public static final int tab_layout_bg_light = 0x7f08080b;
    public static final int tap_here_to_post_your_video = 0x7f08080c;
    public static final int template_selected_light = 0x7f08080d;
    public static final int test_custom_background = 0x7f08080e;
    /**
     * The four timeline_fx_ names sort no, repeat, reverse, slow, at 0x80f to 0x812. "repeat"
     * precedes "reverse" because 'p' is below 'v' after the shared "re". A value for one effect
     * cannot be derived from another except by naming the field.
     */
    public static final int timeline_fx_no = 0x7f08080f;
    public static final int timeline_fx_repeat = 0x7f080810;
    public static final int timeline_fx_reverse = 0x7f080811;
    public static final int timeline_fx_slow = 0x7f080812;
    public static final int tooltip_frame_dark = 0x7f080813;
    public static final int tooltip_frame_light = 0x7f080814;
    /**
     * The topic_ prefix has ten fields, 0x815 to 0x81e. topic_music_publish (0x81a),
     * topic_music_publish_2 (0x81b), topic_music_publish_icon (0x81c) and
     * topic_music_publish_icon_2 (0x81d) show the digit and underscore rules together: _2 sorts
     * before _icon because '2' is below 'i'.
     */
    public static final int topic_default_avatar = 0x7f080815;
    public static final int topic_duet_publish_icon = 0x7f080816;
    public static final int topic_music_favorites_selector = 0x7f080817;
    public static final int topic_music_pause = 0x7f080818;
    public static final int topic_music_play = 0x7f080819;
    public static final int topic_music_publish = 0x7f08081a;
    public static final int topic_music_publish_2 = 0x7f08081b;
    public static final int topic_music_publish_icon = 0x7f08081c;
    public static final int topic_music_publish_icon_2 = 0x7f08081d;
    public static final int topic_nickname_right_arrow = 0x7f08081e;
    public static final int topping = 0x7f08081f;
    public static final int topping_label = 0x7f080820;
    /**
     * The ucrop_ prefix takes 19 fields, 0x821 to 0x833 (2131232801 to 2131232819). Its ic_ names
     * pair each bare form with an _unselected form one above it, such as ic_rotate at 0x829 and
     * ic_rotate_unselected at 0x82a. ucrop_crop, ucrop_rotate and ucrop_scale are separate fields
     * outside those pairs.
     */
    public static final int ucrop_crop = 0x7f080821;
    public static final int ucrop_ic_angle = 0x7f080822;
    public static final int ucrop_ic_crop = 0x7f080823;
    public static final int ucrop_ic_crop_unselected = 0x7f080824;
    public static final int ucrop_ic_cross = 0x7f080825;
    public static final int ucrop_ic_done = 0x7f080826;
    public static final int ucrop_ic_next = 0x7f080827;
    public static final int ucrop_ic_reset = 0x7f080828;
    public static final int ucrop_ic_rotate = 0x7f080829;
    public static final int ucrop_ic_rotate_unselected = 0x7f08082a;
    public static final int ucrop_ic_scale = 0x7f08082b;
    public static final int ucrop_ic_scale_unselected = 0x7f08082c;
    public static final int ucrop_rotate = 0x7f08082d;
    public static final int ucrop_scale = 0x7f08082e;
    public static final int ucrop_shadow_upside = 0x7f08082f;
    public static final int ucrop_vector_ic_crop = 0x7f080830;
    public static final int ucrop_vector_loader = 0x7f080831;
    public static final int ucrop_vector_loader_animated = 0x7f080832;
    public static final int ucrop_wrapper_controls_shape = 0x7f080833;
    public static final int unfavored = 0x7f080834;
    public static final int unfollow_btn_normal = 0x7f080835;
    public static final int unqualified_dialog_bg = 0x7f080836;
    public static final int unqualified_dialog_dots = 0x7f080837;
    public static final int unqualified_dialog_post_bg = 0x7f080838;
    public static final int unqualified_dialog_standards_bg = 0x7f080839;
    /**
     * unselect_lan_ starts at 0x83a, exactly 148 above select_lan_assamese at 0x7a6, and the two
     * runs keep that offset field by field. A lookup that turns a selected value into an
     * unselected one can therefore add 0x94 only while both runs keep 16 fields in matching
     * positions. Naming the field directly does not depend on that.
     */
    public static final int unselect_lan_assamese = 0x7f08083a;
    public static final int unselect_lan_bengail = 0x7f08083b;
    public static final int unselect_lan_bhojpuri = 0x7f08083c;
    public static final int unselect_lan_english = 0x7f08083d;
    public static final int unselect_lan_gujarati = 0x7f08083e;
    public static final int unselect_lan_haryanvi = 0x7f08083f;
    public static final int unselect_lan_hindi = 0x7f080840;
    public static final int unselect_lan_kannada = 0x7f080841;
    public static final int unselect_lan_malayalam = 0x7f080842;
    public static final int unselect_lan_marathi = 0x7f080843;
    public static final int unselect_lan_odia = 0x7f080844;
    public static final int unselect_lan_punjabi = 0x7f080845;
    public static final int unselect_lan_rajasthani = 0x7f080846;
    public static final int unselect_lan_tamil = 0x7f080847;
    public static final int unselect_lan_telugu = 0x7f080848;
    public static final int unselect_lan_urdu = 0x7f080849;
    public static final int update_now_bg = 0x7f08084a;
    public static final int upgrade_dialog_close = 0x7f08084b;
    public static final int upgrade_dialog_top = 0x7f08084c;
    public static final int upgrade_scrollbar = 0x7f08084d;
    /**
     * The upload_ prefix holds 14 fields, 0x84e to 0x85b (2131232846 to 2131232859). upload_dark
     * sorts before the upload_guide_ names because 'd' is below 'g'. upload_light and
     * upload_light_2 follow the guide names at 0x856 and 0x857, with the bare name first.
     */
    public static final int upload_dark = 0x7f08084e;
    public static final int upload_guide_badge_bg = 0x7f08084f;
    public static final int upload_guide_badge_close = 0x7f080850;
    public static final int upload_guide_badge_top = 0x7f080851;
    public static final int upload_guide_bg_img = 0x7f080852;
    public static final int upload_guide_bg_img_2 = 0x7f080853;
    public static final int upload_guide_img = 0x7f080854;
    public static final int upload_guide_remove_img = 0x7f080855;
    public static final int upload_light = 0x7f080856;
    public static final int upload_light_2 = 0x7f080857;
    public static final int upload_original_video = 0x7f080858;
    public static final int upload_private_arrow = 0x7f080859;
    public static final int upload_private_setting = 0x7f08085a;
    public static final int upload_view_progress = 0x7f08085b;
    public static final int user_center_invalid_video = 0x7f08085c;
    public static final int verify_code_input_bg = 0x7f08085d;
    /**
     * The video_ prefix spans 38 fields, 0x85e to 0x883 (2131232862 to 2131232899). In the six
     * video_effect_finish_ names, select_2 sorts before selector because '_' is below 'o'. That
     * gives the order normal, normal_2, select, select_2, selector, selector_2 at 0x863 to 0x868.
     */
    public static final int video_challenge = 0x7f08085e;
    public static final int video_challenge_bg = 0x7f08085f;
    public static final int video_collage = 0x7f080860;
    public static final int video_collage_maker_gradient = 0x7f080861;
    public static final int video_delete = 0x7f080862;
    public static final int video_effect_finish_normal = 0x7f080863;
    public static final int video_effect_finish_normal_2 = 0x7f080864;
    public static final int video_effect_finish_select = 0x7f080865;
    public static final int video_effect_finish_select_2 = 0x7f080866;
    public static final int video_effect_finish_selector = 0x7f080867;
    public static final int video_effect_finish_selector_2 = 0x7f080868;
    public static final int video_effect_icon = 0x7f080869;
    public static final int video_fliters_icon = 0x7f08086a;
    public static final int video_follow_guide_pop = 0x7f08086b;
    public static final int video_hot_effect_bg = 0x7f08086c;
    public static final int video_hot_effect_checked = 0x7f08086d;
    public static final int video_hot_effect_checked_btn_bg = 0x7f08086e;
    public static final int video_hot_effect_icon = 0x7f08086f;
    public static final int video_hot_effect_unchecked_btn_bg = 0x7f080870;
    public static final int video_language_btn_bkg = 0x7f080871;
    public static final int video_language_img_item_unselect = 0x7f080872;
    public static final int video_language_item_bg = 0x7f080873;
    public static final int video_makeup_icon = 0x7f080874;
    public static final int video_original = 0x7f080875;
    public static final int video_pager_bg = 0x7f080876;
    public static final int video_private_bg = 0x7f080877;
    public static final int video_publish_publish_btn_bg = 0x7f080878;
    public static final int video_publish_select_cover_bg = 0x7f080879;
    public static final int video_publish_tag_bg_color = 0x7f08087a;
    public static final int video_rectangle_background = 0x7f08087b;
    public static final int video_select_next_btn_bg = 0x7f08087c;
    public static final int video_select_next_btn_gray_bg = 0x7f08087d;
    public static final int video_share_back_home_bg = 0x7f08087e;
    public static final int video_share_image_cover_bg = 0x7f08087f;
    public static final int video_status_bg = 0x7f080880;
    public static final int video_teltalio_icon = 0x7f080881;
    public static final int video_upload_actioin_bar_gradient = 0x7f080882;
    public static final int video_upload_actioin_bar_home_bg = 0x7f080883;
    /**
     * The volume_edit_ prefix has seven fields, 0x884 to 0x88a, in two seek_ groups plus one
     * button. Each group sorts disable, normal, selector, so the selector form is 2 above the
     * disable form: seek_progress_selector is 0x887 and seek_thumb_selector is 0x88a.
     */
    public static final int volume_edit_btn_done_bg = 0x7f080884;
    public static final int volume_edit_seek_progress_disable = 0x7f080885;
    public static final int volume_edit_seek_progress_normal = 0x7f080886;
    public static final int volume_edit_seek_progress_selector = 0x7f080887;
    public static final int volume_edit_seek_thumb_disable = 0x7f080888;
    public static final int volume_edit_seek_thumb_normal = 0x7f080889;
    public static final int volume_edit_seek_thumb_selector = 0x7f08088a;
    public static final int warning_logo = 0x7f08088b;
    public static final int warning_small = 0x7f08088c;
    public static final int white_list_item_copy_all = 0x7f08088d;
    public static final int white_list_item_copy_docid = 0x7f08088e;
    public static final int white_list_item_dislike = 0x7f08088f;
    public static final int white_list_item_offline = 0x7f080890;
    public static final int white_list_item_private = 0x7f080891;
    /**
     * z_rocket (0x892) sorts before zoom_preview_gradient_bkg (0x893) because the underscore is
     * below 'o'. These two are the only names starting with 'z'. The next javadoc's block
     * continues from the value after 0x893, so the index keeps rising by one across the boundary.
     */
    public static final int z_rocket = 0x7f080892;
    /**
     * zoom_preview_gradient_bkg, at 0x893 (2131232915), is the last field in byte-wise name order.
     * The next field, at 0x894, starts a block whose names would sort among the a- names near the
     * start of the class. So the whole class is not one sorted list, and its fields have to be
     * found by name.
     */
    public static final int zoom_preview_gradient_bkg = 0x7f080893;
    /**
     * The alteno_ block has 31 entries, 0x7f080894 to 0x7f0808b2, and ends the class.
     */
    public static final int alteno_dialog_content_bg = 0x7f080894;
    /**
     * alteno_dialog_icon_one, _three and _two take 0x895, 0x896 and 0x897 in that order, which is
     * text order and not counting order. So _two holds the highest of the three values. Code that
     * picks an icon by adding a count to alteno_dialog_icon_one would get _three for a count of 1.
     */
    public static final int alteno_dialog_icon_one = 0x7f080895;
    public static final int alteno_dialog_icon_three = 0x7f080896;
    public static final int alteno_dialog_icon_two = 0x7f080897;
    public static final int alteno_dialog_second_content_bg = 0x7f080898;
    public static final int alteno_dialog_tips_arrow = 0x7f080899;
    public static final int alteno_dialog_title_bg = 0x7f08089a;
    public static final int alteno_dialog_un_demo_content_bg = 0x7f08089b;
    public static final int alteno_list_item_bg = 0x7f08089c;
    public static final int alteno_list_item_circle = 0x7f08089d;
    public static final int alteno_long_times_guide_bg = 0x7f08089e;
    /**
     * alteno_me sits at 0x89f (2131232927), between alteno_long_times_guide_bg and the eleven
     * alteno_share_ names. The share_ names run from 0x8a0 to 0x8aa. Inside them, the poster_
     * names precede the profile names because "po" sorts before "pr".
     */
    public static final int alteno_me = 0x7f08089f;
    public static final int alteno_share_grid_default = 0x7f0808a0;
    public static final int alteno_share_grid_icon = 0x7f0808a1;
    public static final int alteno_share_me_guide = 0x7f0808a2;
    public static final int alteno_share_me_guide_bottom = 0x7f0808a3;
    public static final int alteno_share_me_guide_close = 0x7f0808a4;
    public static final int alteno_share_poster_bg = 0x7f0808a5;
    public static final int alteno_share_poster_content_icon = 0x7f0808a6;
    public static final int alteno_share_poster_save_bg = 0x7f0808a7;
    public static final int alteno_share_poster_zili = 0x7f0808a8;
    public static final int alteno_share_profile = 0x7f0808a9;
    public static final int alteno_share_profile_top_bg = 0x7f0808aa;
    public static final int alteno_share_video_guide = 0x7f0808ab;
    public static final int alteno_times_dialog_title_bg = 0x7f0808ac;
    /**
     * alteno_times_guide_long (0x8ad) and alteno_times_guide_short (0x8ae) sort by 'l' against
     * 's'. alteno_times_ico (0x8af) follows them because "ic" comes after "gu".
     * alteno_times_dialog_title_bg (0x8ac) comes first in this group because 'd' is below 'g'.
     */
    public static final int alteno_times_guide_long = 0x7f0808ad;
    public static final int alteno_times_guide_short = 0x7f0808ae;
    public static final int alteno_times_ico = 0x7f0808af;
    public static final int alteno_times_value_bg = 0x7f0808b0;
    /**
     * alteno_unqualified at 0x8b1 is a separate field from ico_unqualified (0x41c) and the
     * unqualified_dialog_ fields (0x836 to 0x839). No rule in this class maps one to another. The
     * last field, on the next line, ends the block at 0x8b2.
     */
    public static final int alteno_unqualified = 0x7f0808b1;
    public static final int alteno_video_icon = 0x7f0808b2;

    /**
     * Private and empty, this constructor exists so that no code outside the class can create an
     * instance. Nothing in the class calls it. Since every member is static, there is no
     * per-instance data it could set up, and the fields are read without any object.
     */
    private R$drawable() {
    }
}
