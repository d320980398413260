/*
 * Gives each drawable name a fixed int id as a public static final field, so other code can pass
 * R$drawable.some_name to any Android API that takes a drawable resource id (for example
 * View.setBackgroundResource or ImageView.setImageResource) instead of a raw number. There are no
 * methods and no mutable state: the class is a flat table of 765 constants whose values rise
 * steadily down the list, written in hex for the first 100 fields and in decimal for the remaining
 * 665. Each field is a compile-time constant, so Java copies its value into every class that reads
 * it when that class is compiled, and a changed value here only reaches callers that are
 * recompiled.
 */
package miuix.appcompat;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated and serves purely as a namespace for static ids. The $ is an ordinary identifier
 * character in Java, so callers write R$drawable.name exactly as spelled, and every field is read
 * statically without any object.
 */
public final class R$drawable {
    /**
     * The first block, names starting abc_, begins at 0x7f080040, which is 2131230784 in decimal
     * (0x7f080000 is 2131230720, plus 0x40 = 64). Every value in this class lies between
     * 0x7f080000 and 0x7f08ffff, that is between 2131230720 and 2131296255, so each one is a
     * positive int and none comes near Integer.MAX_VALUE or wraps to a negative number when
     * stored, compared or used as a map key.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080040;
    public static final int abc_action_bar_item_background_material = 0x7f080041;
    public static final int abc_btn_borderless_material = 0x7f080042;
    public static final int abc_btn_check_material = 0x7f080043;
    public static final int abc_btn_check_material_anim = 0x7f080044;
    /**
     * Numeric suffixes in names are part of the identifier and say nothing about the value:
     * abc_btn_check_to_on_mtrl_000 is 0x7f080045 and abc_btn_check_to_on_mtrl_015 is 0x7f080046,
     * one apart even though the suffixes differ by fifteen, so never compute a constant from a
     * suffix number.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080045;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080046;
    public static final int abc_btn_colored_material = 0x7f080047;
    public static final int abc_btn_default_mtrl_shape = 0x7f080048;
    /**
     * Radio entries follow the same four-name shape as the check entries above them, at 0x7f080049
     * through 0x7f08004c, but each is its own constant; code that switches between checkbox and
     * radio drawables must name the target constant rather than add the distance between the two
     * runs, which is four here only by the alphabetical position of the names.
     */
    public static final int abc_btn_radio_material = 0x7f080049;
    public static final int abc_btn_radio_material_anim = 0x7f08004a;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08004b;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08004c;
    /**
     * Like the check and radio pairs, abc_btn_switch_to_on_mtrl_00001 (0x7f08004d) and
     * abc_btn_switch_to_on_mtrl_00012 (0x7f08004e) sit on consecutive values despite suffixes
     * eleven apart, which follows only from their alphabetical order, not from the numbers in the
     * names.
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
     * The holo entries come in _dark and _light pairs on neighbouring values, for example
     * abc_item_background_holo_dark 0x7f080062 and abc_item_background_holo_light 0x7f080063; this
     * one-step spacing holds for these pairs only, so theme switching should still pick between
     * the two named constants.
     */
    public static final int abc_item_background_holo_dark = 0x7f080062;
    public static final int abc_item_background_holo_light = 0x7f080063;
    public static final int abc_list_divider_material = 0x7f080064;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080065;
    public static final int abc_list_focused_holo = 0x7f080066;
    public static final int abc_list_longpressed_holo = 0x7f080067;
    public static final int abc_list_pressed_holo_dark = 0x7f080068;
    public static final int abc_list_pressed_holo_light = 0x7f080069;
    /**
     * Long names such as the selector transition entries are still plain ints like their
     * neighbours (0x7f08006a and 0x7f08006b); length or nesting in a name carries no meaning to
     * the compiler, and a lookup with one of them behaves the same as with any short name in this
     * table.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f08006a;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f08006b;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f08006c;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08006d;
    public static final int abc_list_selector_holo_dark = 0x7f08006e;
    public static final int abc_list_selector_holo_light = 0x7f08006f;
    /**
     * From here the abc_ values keep rising one at a time, 0x7f080070 up to 0x7f08007e at
     * abc_spinner_textfield_background_material, which is 2131230846 in decimal (2131230720 plus
     * 126).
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
     * The sequence is not contiguous: abc_spinner_textfield_background_material is 0x7f08007e and
     * this field is 0x7f080081, a step of three, so no code may reach a neighbouring drawable by
     * adding or subtracting one from a known id.
     */
    public static final int abc_switch_thumb_material = 0x7f080081;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080082;
    public static final int abc_tab_indicator_material = 0x7f080083;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080084;
    public static final int abc_text_cursor_material = 0x7f080085;
    /**
     * Another step larger than one: abc_text_cursor_material is 0x7f080085 and
     * abc_textfield_activated_mtrl_alpha is 0x7f080089, four apart, which again rules out offset
     * arithmetic between fields in this class.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080089;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f08008a;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08008b;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08008c;
    public static final int abc_textfield_search_material = 0x7f08008d;
    /**
     * abc_vector_test, 0x7f08008e (2131230862), is the last abc_ value; the next field,
     * btn_bg_dark, is 0x7f08019a (2131231130), 268 higher, so the ranges of these prefix groups do
     * not touch and a range check on one group's first and last ids would not cover another.
     */
    public static final int abc_vector_test = 0x7f08008e;
    /**
     * The btn_ block holds ten constants between 0x7f08019a and 0x7f0801a7; btn_bg_dark and
     * btn_bg_light are consecutive, and like the holo pairs their spacing of one is not a rule
     * that later pairs keep.
     */
    public static final int btn_bg_dark = 0x7f08019a;
    public static final int btn_bg_light = 0x7f08019b;
    /**
     * Here the run skips a value: btn_bg_light is 0x7f08019b and btn_checkbox_checked_mtrl is
     * 0x7f08019d, two apart, while the four checkbox entries that follow are consecutive up to
     * 0x7f0801a0.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f08019d;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08019e;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f08019f;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0801a0;
    /**
     * The radio entries jump from 0x7f0801a0 to 0x7f0801a4, a gap of four, and then run
     * consecutively to btn_radio_on_to_off_mtrl_animation at 0x7f0801a7 (2131231143), the last
     * btn_ value.
     */
    public static final int btn_radio_off_mtrl = 0x7f0801a4;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0801a5;
    public static final int btn_radio_on_mtrl = 0x7f0801a6;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0801a7;
    /**
     * The miuix_appcompat_ block starts at 0x7f080494, which is 2131231892 (2131230720 plus 1172),
     * and continues without any gap through the remaining miuix_ constants; here
     * action_bar_back_dark and action_bar_back_light are one apart at 0x7f080494 and 0x7f080495.
     */
    public static final int miuix_appcompat_action_bar_back_dark = 0x7f080494;
    public static final int miuix_appcompat_action_bar_back_light = 0x7f080495;
    public static final int miuix_appcompat_action_bar_bg_dark = 0x7f080496;
    public static final int miuix_appcompat_action_bar_bg_light = 0x7f080497;
    public static final int miuix_appcompat_action_bar_bg_navigation_dark = 0x7f080498;
    public static final int miuix_appcompat_action_bar_bg_navigation_light = 0x7f080499;
    public static final int miuix_appcompat_action_bar_embeded_tabs_bg_dark = 0x7f08049a;
    public static final int miuix_appcompat_action_bar_embeded_tabs_bg_light = 0x7f08049b;
    /**
     * Names with an extra qualifier sort into the middle of a pair: action_bar_split_bg_dark is
     * 0x7f08049c but action_bar_split_bg_light is 0x7f08049f, three higher, because the two
     * split_bg_expanded names fall between them alphabetically; the dark-to-light distance
     * therefore varies from pair to pair.
     */
    public static final int miuix_appcompat_action_bar_split_bg_dark = 0x7f08049c;
    public static final int miuix_appcompat_action_bar_split_bg_expanded_dark = 0x7f08049d;
    public static final int miuix_appcompat_action_bar_split_bg_expanded_light = 0x7f08049e;
    public static final int miuix_appcompat_action_bar_split_bg_light = 0x7f08049f;
    public static final int miuix_appcompat_action_bar_split_bg_navigation_dark = 0x7f0804a0;
    public static final int miuix_appcompat_action_bar_split_bg_navigation_light = 0x7f0804a1;
    public static final int miuix_appcompat_action_bar_stack_bg_dark = 0x7f0804a2;
    public static final int miuix_appcompat_action_bar_stack_bg_light = 0x7f0804a3;
    /**
     * The literals switch from hex to decimal here without breaking the sequence: 2131231908
     * equals 0x7f0804a4, exactly one above the 0x7f0804a3 on the previous line. Both spellings are
     * ordinary int literals, so 2131231908 == 0x7f0804a4 is true and code that compares, sorts or
     * switches on these ids sees no difference between the two styles.
     */
    public static final int miuix_appcompat_action_bar_subtitle_bg_land = 2131231908;
    public static final int miuix_appcompat_action_bar_tab_bg = 2131231909;
    public static final int miuix_appcompat_action_bar_title_stack_bg_dark = 2131231910;
    public static final int miuix_appcompat_action_bar_title_stack_bg_light = 2131231911;
    /**
     * Most action_button entries come in groups of six consecutive values in alphabetical order:
     * X_dark, X_disable_dark, X_disable_light, X_light, X_normal_dark, X_normal_light. For
     * add_secret that is 2131231912 through 2131231917, so inside one such group X_light is X_dark
     * plus 3, but this only holds where no other name sorts into the group.
     */
    public static final int miuix_appcompat_action_button_add_secret_dark = 2131231912;
    public static final int miuix_appcompat_action_button_add_secret_disable_dark = 2131231913;
    public static final int miuix_appcompat_action_button_add_secret_disable_light = 2131231914;
    public static final int miuix_appcompat_action_button_add_secret_light = 2131231915;
    public static final int miuix_appcompat_action_button_add_secret_normal_dark = 2131231916;
    public static final int miuix_appcompat_action_button_add_secret_normal_light = 2131231917;
    /**
     * action_button_bg has no dark or light variant and takes 2131231918 between the add_secret
     * and blacklist groups, which shifts every later group by one; group starts therefore cannot
     * be computed as a multiple of six from any base value.
     */
    public static final int miuix_appcompat_action_button_bg = 2131231918;
    public static final int miuix_appcompat_action_button_blacklist_dark = 2131231919;
    public static final int miuix_appcompat_action_button_blacklist_disable_dark = 2131231920;
    public static final int miuix_appcompat_action_button_blacklist_disable_light = 2131231921;
    public static final int miuix_appcompat_action_button_blacklist_light = 2131231922;
    public static final int miuix_appcompat_action_button_blacklist_normal_dark = 2131231923;
    public static final int miuix_appcompat_action_button_blacklist_normal_light = 2131231924;
    /**
     * The copy group spans 2131231925 to 2131231930 (hex 0x7f0804b5 to 0x7f0804ba); copy_dark and
     * copy_light are three apart here, matching the six-name shape described above, unlike the
     * one-step pairs in the hex section.
     */
    public static final int miuix_appcompat_action_button_copy_dark = 2131231925;
    public static final int miuix_appcompat_action_button_copy_disable_dark = 2131231926;
    public static final int miuix_appcompat_action_button_copy_disable_light = 2131231927;
    public static final int miuix_appcompat_action_button_copy_light = 2131231928;
    public static final int miuix_appcompat_action_button_copy_normal_dark = 2131231929;
    public static final int miuix_appcompat_action_button_copy_normal_light = 2131231930;
    public static final int miuix_appcompat_action_button_cut_dark = 2131231931;
    public static final int miuix_appcompat_action_button_cut_disable_dark = 2131231932;
    public static final int miuix_appcompat_action_button_cut_disable_light = 2131231933;
    public static final int miuix_appcompat_action_button_cut_light = 2131231934;
    public static final int miuix_appcompat_action_button_cut_normal_dark = 2131231935;
    public static final int miuix_appcompat_action_button_cut_normal_light = 2131231936;
    public static final int miuix_appcompat_action_button_delete_dark = 2131231937;
    public static final int miuix_appcompat_action_button_delete_disable_dark = 2131231938;
    public static final int miuix_appcompat_action_button_delete_disable_light = 2131231939;
    public static final int miuix_appcompat_action_button_delete_light = 2131231940;
    public static final int miuix_appcompat_action_button_delete_normal_dark = 2131231941;
    public static final int miuix_appcompat_action_button_delete_normal_light = 2131231942;
    public static final int miuix_appcompat_action_button_discard_dark = 2131231943;
    public static final int miuix_appcompat_action_button_discard_disable_dark = 2131231944;
    public static final int miuix_appcompat_action_button_discard_disable_light = 2131231945;
    public static final int miuix_appcompat_action_button_discard_light = 2131231946;
    public static final int miuix_appcompat_action_button_discard_normal_dark = 2131231947;
    public static final int miuix_appcompat_action_button_discard_normal_light = 2131231948;
    /**
     * The edit group is split by the edit_message names that sort inside it: edit_dark is
     * 2131231949, edit_light 2131231952, but edit_normal_dark is 2131231959, ten above edit_dark
     * instead of the four seen in add_secret, so offsets learned from one group give wrong ids for
     * another.
     */
    public static final int miuix_appcompat_action_button_edit_dark = 2131231949;
    public static final int miuix_appcompat_action_button_edit_disable_dark = 2131231950;
    public static final int miuix_appcompat_action_button_edit_disable_light = 2131231951;
    public static final int miuix_appcompat_action_button_edit_light = 2131231952;
    public static final int miuix_appcompat_action_button_edit_message_dark = 2131231953;
    public static final int miuix_appcompat_action_button_edit_message_disable_dark = 2131231954;
    public static final int miuix_appcompat_action_button_edit_message_disable_light = 2131231955;
    public static final int miuix_appcompat_action_button_edit_message_light = 2131231956;
    public static final int miuix_appcompat_action_button_edit_message_normal_dark = 2131231957;
    public static final int miuix_appcompat_action_button_edit_message_normal_light = 2131231958;
    public static final int miuix_appcompat_action_button_edit_normal_dark = 2131231959;
    public static final int miuix_appcompat_action_button_edit_normal_light = 2131231960;
    public static final int miuix_appcompat_action_button_favorite_dark = 2131231961;
    public static final int miuix_appcompat_action_button_favorite_disable_dark = 2131231962;
    public static final int miuix_appcompat_action_button_favorite_disable_light = 2131231963;
    public static final int miuix_appcompat_action_button_favorite_light = 2131231964;
    public static final int miuix_appcompat_action_button_favorite_normal_dark = 2131231965;
    public static final int miuix_appcompat_action_button_favorite_normal_light = 2131231966;
    /**
     * The main_ entries break the six-name shape: main_bg, main_delete and main_edit stand alone,
     * and main_new has only _light, _normal_light and _pressed_light variants beside the plain
     * name, with no dark counterparts in this class, so code that picks a dark or light id must
     * not assume a partner exists.
     */
    public static final int miuix_appcompat_action_button_main_bg = 2131231967;
    public static final int miuix_appcompat_action_button_main_delete = 2131231968;
    public static final int miuix_appcompat_action_button_main_edit = 2131231969;
    public static final int miuix_appcompat_action_button_main_new = 2131231970;
    public static final int miuix_appcompat_action_button_main_new_light = 2131231971;
    public static final int miuix_appcompat_action_button_main_new_normal_light = 2131231972;
    public static final int miuix_appcompat_action_button_main_new_pressed_light = 2131231973;
    public static final int miuix_appcompat_action_button_move_dark = 2131231974;
    public static final int miuix_appcompat_action_button_move_disable_dark = 2131231975;
    public static final int miuix_appcompat_action_button_move_disable_light = 2131231976;
    public static final int miuix_appcompat_action_button_move_light = 2131231977;
    public static final int miuix_appcompat_action_button_move_normal_dark = 2131231978;
    public static final int miuix_appcompat_action_button_move_normal_light = 2131231979;
    /**
     * The new group (2131231980 to 2131231985) follows the usual six-name layout again; it sorts
     * after main_ and move because new comes after both alphabetically, not because of any
     * relation between these drawables.
     */
    public static final int miuix_appcompat_action_button_new_dark = 2131231980;
    public static final int miuix_appcompat_action_button_new_disable_dark = 2131231981;
    public static final int miuix_appcompat_action_button_new_disable_light = 2131231982;
    public static final int miuix_appcompat_action_button_new_light = 2131231983;
    public static final int miuix_appcompat_action_button_new_normal_dark = 2131231984;
    public static final int miuix_appcompat_action_button_new_normal_light = 2131231985;
    public static final int miuix_appcompat_action_button_paste_dark = 2131231986;
    public static final int miuix_appcompat_action_button_paste_disable_dark = 2131231987;
    public static final int miuix_appcompat_action_button_paste_disable_light = 2131231988;
    public static final int miuix_appcompat_action_button_paste_light = 2131231989;
    public static final int miuix_appcompat_action_button_paste_normal_dark = 2131231990;
    public static final int miuix_appcompat_action_button_paste_normal_light = 2131231991;
    public static final int miuix_appcompat_action_button_pause_dark = 2131231992;
    public static final int miuix_appcompat_action_button_pause_disable_dark = 2131231993;
    public static final int miuix_appcompat_action_button_pause_disable_light = 2131231994;
    public static final int miuix_appcompat_action_button_pause_light = 2131231995;
    public static final int miuix_appcompat_action_button_pause_normal_dark = 2131231996;
    public static final int miuix_appcompat_action_button_pause_normal_light = 2131231997;
    public static final int miuix_appcompat_action_button_refresh_dark = 2131231998;
    public static final int miuix_appcompat_action_button_refresh_disable_dark = 2131231999;
    public static final int miuix_appcompat_action_button_refresh_disable_light = 2131232000;
    public static final int miuix_appcompat_action_button_refresh_light = 2131232001;
    public static final int miuix_appcompat_action_button_refresh_normal_dark = 2131232002;
    public static final int miuix_appcompat_action_button_refresh_normal_light = 2131232003;
    public static final int miuix_appcompat_action_button_remove_blacklist_dark = 2131232004;
    public static final int miuix_appcompat_action_button_remove_blacklist_disable_dark = 2131232005;
    public static final int miuix_appcompat_action_button_remove_blacklist_disable_light = 2131232006;
    public static final int miuix_appcompat_action_button_remove_blacklist_light = 2131232007;
    public static final int miuix_appcompat_action_button_remove_blacklist_normal_dark = 2131232008;
    public static final int miuix_appcompat_action_button_remove_blacklist_normal_light = 2131232009;
    /**
     * remove_secret occupies 2131232010 to 2131232015, six values after remove_blacklist, while
     * add_secret sits far earlier at 2131231912; related names do not get related values, and the
     * only ordering rule visible is alphabetical.
     */
    public static final int miuix_appcompat_action_button_remove_secret_dark = 2131232010;
    public static final int miuix_appcompat_action_button_remove_secret_disable_dark = 2131232011;
    public static final int miuix_appcompat_action_button_remove_secret_disable_light = 2131232012;
    public static final int miuix_appcompat_action_button_remove_secret_light = 2131232013;
    public static final int miuix_appcompat_action_button_remove_secret_normal_dark = 2131232014;
    public static final int miuix_appcompat_action_button_remove_secret_normal_light = 2131232015;
    public static final int miuix_appcompat_action_button_rename_dark = 2131232016;
    public static final int miuix_appcompat_action_button_rename_disable_dark = 2131232017;
    public static final int miuix_appcompat_action_button_rename_disable_light = 2131232018;
    public static final int miuix_appcompat_action_button_rename_light = 2131232019;
    public static final int miuix_appcompat_action_button_rename_normal_dark = 2131232020;
    public static final int miuix_appcompat_action_button_rename_normal_light = 2131232021;
    public static final int miuix_appcompat_action_button_save_dark = 2131232022;
    public static final int miuix_appcompat_action_button_save_disable_dark = 2131232023;
    public static final int miuix_appcompat_action_button_save_disable_light = 2131232024;
    public static final int miuix_appcompat_action_button_save_light = 2131232025;
    public static final int miuix_appcompat_action_button_save_normal_dark = 2131232026;
    public static final int miuix_appcompat_action_button_save_normal_light = 2131232027;
    public static final int miuix_appcompat_action_button_search_dark = 2131232028;
    public static final int miuix_appcompat_action_button_search_disable_dark = 2131232029;
    public static final int miuix_appcompat_action_button_search_disable_light = 2131232030;
    public static final int miuix_appcompat_action_button_search_light = 2131232031;
    public static final int miuix_appcompat_action_button_search_normal_dark = 2131232032;
    public static final int miuix_appcompat_action_button_search_normal_light = 2131232033;
    public static final int miuix_appcompat_action_button_send_dark = 2131232034;
    public static final int miuix_appcompat_action_button_send_disable_dark = 2131232035;
    public static final int miuix_appcompat_action_button_send_disable_light = 2131232036;
    public static final int miuix_appcompat_action_button_send_light = 2131232037;
    public static final int miuix_appcompat_action_button_send_normal_dark = 2131232038;
    public static final int miuix_appcompat_action_button_send_normal_light = 2131232039;
    public static final int miuix_appcompat_action_button_setting_dark = 2131232040;
    public static final int miuix_appcompat_action_button_setting_disable_dark = 2131232041;
    public static final int miuix_appcompat_action_button_setting_disable_light = 2131232042;
    public static final int miuix_appcompat_action_button_setting_light = 2131232043;
    public static final int miuix_appcompat_action_button_setting_normal_dark = 2131232044;
    public static final int miuix_appcompat_action_button_setting_normal_light = 2131232045;
    /**
     * The share group runs 2131232046 to 2131232051; as in the other groups, disable_dark and
     * disable_light sit between share_dark and share_light, so iterating a group in value order
     * interleaves themes.
     */
    public static final int miuix_appcompat_action_button_share_dark = 2131232046;
    public static final int miuix_appcompat_action_button_share_disable_dark = 2131232047;
    public static final int miuix_appcompat_action_button_share_disable_light = 2131232048;
    public static final int miuix_appcompat_action_button_share_light = 2131232049;
    public static final int miuix_appcompat_action_button_share_normal_dark = 2131232050;
    public static final int miuix_appcompat_action_button_share_normal_light = 2131232051;
    public static final int miuix_appcompat_action_button_start_dark = 2131232052;
    public static final int miuix_appcompat_action_button_start_disable_dark = 2131232053;
    public static final int miuix_appcompat_action_button_start_disable_light = 2131232054;
    public static final int miuix_appcompat_action_button_start_light = 2131232055;
    public static final int miuix_appcompat_action_button_start_normal_dark = 2131232056;
    public static final int miuix_appcompat_action_button_start_normal_light = 2131232057;
    public static final int miuix_appcompat_action_button_stick_dark = 2131232058;
    public static final int miuix_appcompat_action_button_stick_disable_dark = 2131232059;
    public static final int miuix_appcompat_action_button_stick_disable_light = 2131232060;
    public static final int miuix_appcompat_action_button_stick_light = 2131232061;
    public static final int miuix_appcompat_action_button_stick_normal_dark = 2131232062;
    public static final int miuix_appcompat_action_button_stick_normal_light = 2131232063;
    public static final int miuix_appcompat_action_button_unfavorite_dark = 2131232064;
    public static final int miuix_appcompat_action_button_unfavorite_disable_dark = 2131232065;
    public static final int miuix_appcompat_action_button_unfavorite_disable_light = 2131232066;
    public static final int miuix_appcompat_action_button_unfavorite_light = 2131232067;
    public static final int miuix_appcompat_action_button_unfavorite_normal_dark = 2131232068;
    public static final int miuix_appcompat_action_button_unfavorite_normal_light = 2131232069;
    public static final int miuix_appcompat_action_button_unstick_dark = 2131232070;
    public static final int miuix_appcompat_action_button_unstick_disable_dark = 2131232071;
    public static final int miuix_appcompat_action_button_unstick_disable_light = 2131232072;
    public static final int miuix_appcompat_action_button_unstick_light = 2131232073;
    public static final int miuix_appcompat_action_button_unstick_normal_dark = 2131232074;
    public static final int miuix_appcompat_action_button_unstick_normal_light = 2131232075;
    /**
     * The update group, 2131232076 to 2131232081, is the last action_button run; the action_mode
     * entries that follow start at 2131232082 with no gap.
     */
    public static final int miuix_appcompat_action_button_update_dark = 2131232076;
    public static final int miuix_appcompat_action_button_update_disable_dark = 2131232077;
    public static final int miuix_appcompat_action_button_update_disable_light = 2131232078;
    public static final int miuix_appcompat_action_button_update_light = 2131232079;
    public static final int miuix_appcompat_action_button_update_normal_dark = 2131232080;
    public static final int miuix_appcompat_action_button_update_normal_light = 2131232081;
    /**
     * The action_mode_bg names are plain dark/light pairs one value apart, 2131232082 and
     * 2131232083, then the navigation pair at 2131232084 and 2131232085.
     */
    public static final int miuix_appcompat_action_mode_bg_dark = 2131232082;
    public static final int miuix_appcompat_action_mode_bg_light = 2131232083;
    public static final int miuix_appcompat_action_mode_bg_navigation_dark = 2131232084;
    public static final int miuix_appcompat_action_mode_bg_navigation_light = 2131232085;
    public static final int miuix_appcompat_action_mode_button_bg_dark = 2131232086;
    public static final int miuix_appcompat_action_mode_button_bg_light = 2131232087;
    /**
     * button_bg_single has five states, each as a dark and light pair: disable, normal, pressed,
     * selected and selected_pressed, giving ten consecutive values from 2131232088 to 2131232097,
     * which is wider than the six-name groups of the action buttons.
     */
    public static final int miuix_appcompat_action_mode_button_bg_single_disable_dark = 2131232088;
    public static final int miuix_appcompat_action_mode_button_bg_single_disable_light = 2131232089;
    public static final int miuix_appcompat_action_mode_button_bg_single_normal_dark = 2131232090;
    public static final int miuix_appcompat_action_mode_button_bg_single_normal_light = 2131232091;
    public static final int miuix_appcompat_action_mode_button_bg_single_pressed_dark = 2131232092;
    public static final int miuix_appcompat_action_mode_button_bg_single_pressed_light = 2131232093;
    public static final int miuix_appcompat_action_mode_button_bg_single_selected_dark = 2131232094;
    public static final int miuix_appcompat_action_mode_button_bg_single_selected_light = 2131232095;
    public static final int miuix_appcompat_action_mode_button_bg_single_selected_pressed_dark = 2131232096;
    public static final int miuix_appcompat_action_mode_button_bg_single_selected_pressed_light = 2131232097;
    /**
     * The more group adds selected variants to the six-name layout, so it spans eight values,
     * 2131232098 to 2131232105, and more_light is three above more_dark just as in the six-name
     * groups.
     */
    public static final int miuix_appcompat_action_mode_button_more_dark = 2131232098;
    public static final int miuix_appcompat_action_mode_button_more_disable_dark = 2131232099;
    public static final int miuix_appcompat_action_mode_button_more_disable_light = 2131232100;
    public static final int miuix_appcompat_action_mode_button_more_light = 2131232101;
    public static final int miuix_appcompat_action_mode_button_more_normal_dark = 2131232102;
    public static final int miuix_appcompat_action_mode_button_more_normal_light = 2131232103;
    public static final int miuix_appcompat_action_mode_button_more_selected_dark = 2131232104;
    public static final int miuix_appcompat_action_mode_button_more_selected_light = 2131232105;
    /**
     * Each immersion icon (close, done, more) uses the six-name layout, covering 2131232106 to
     * 2131232123 in three runs of six with no names in between.
     */
    public static final int miuix_appcompat_action_mode_immersion_close_dark = 2131232106;
    public static final int miuix_appcompat_action_mode_immersion_close_disable_dark = 2131232107;
    public static final int miuix_appcompat_action_mode_immersion_close_disable_light = 2131232108;
    public static final int miuix_appcompat_action_mode_immersion_close_light = 2131232109;
    public static final int miuix_appcompat_action_mode_immersion_close_normal_dark = 2131232110;
    public static final int miuix_appcompat_action_mode_immersion_close_normal_light = 2131232111;
    public static final int miuix_appcompat_action_mode_immersion_done_dark = 2131232112;
    public static final int miuix_appcompat_action_mode_immersion_done_disable_dark = 2131232113;
    public static final int miuix_appcompat_action_mode_immersion_done_disable_light = 2131232114;
    public static final int miuix_appcompat_action_mode_immersion_done_light = 2131232115;
    public static final int miuix_appcompat_action_mode_immersion_done_normal_dark = 2131232116;
    public static final int miuix_appcompat_action_mode_immersion_done_normal_light = 2131232117;
    public static final int miuix_appcompat_action_mode_immersion_more_dark = 2131232118;
    public static final int miuix_appcompat_action_mode_immersion_more_disable_dark = 2131232119;
    public static final int miuix_appcompat_action_mode_immersion_more_disable_light = 2131232120;
    public static final int miuix_appcompat_action_mode_immersion_more_light = 2131232121;
    public static final int miuix_appcompat_action_mode_immersion_more_normal_dark = 2131232122;
    public static final int miuix_appcompat_action_mode_immersion_more_normal_light = 2131232123;
    public static final int miuix_appcompat_action_mode_split_bg_navigation_dark = 2131232124;
    public static final int miuix_appcompat_action_mode_split_bg_navigation_light = 2131232125;
    /**
     * title_button_bg adds a pressed state to the usual layout, so it covers eight values,
     * 2131232126 to 2131232133; the title_button icon groups after it return to six values each.
     */
    public static final int miuix_appcompat_action_mode_title_button_bg_dark = 2131232126;
    public static final int miuix_appcompat_action_mode_title_button_bg_disable_dark = 2131232127;
    public static final int miuix_appcompat_action_mode_title_button_bg_disable_light = 2131232128;
    public static final int miuix_appcompat_action_mode_title_button_bg_light = 2131232129;
    public static final int miuix_appcompat_action_mode_title_button_bg_normal_dark = 2131232130;
    public static final int miuix_appcompat_action_mode_title_button_bg_normal_light = 2131232131;
    public static final int miuix_appcompat_action_mode_title_button_bg_pressed_dark = 2131232132;
    public static final int miuix_appcompat_action_mode_title_button_bg_pressed_light = 2131232133;
    public static final int miuix_appcompat_action_mode_title_button_cancel_dark = 2131232134;
    public static final int miuix_appcompat_action_mode_title_button_cancel_disable_dark = 2131232135;
    public static final int miuix_appcompat_action_mode_title_button_cancel_disable_light = 2131232136;
    public static final int miuix_appcompat_action_mode_title_button_cancel_light = 2131232137;
    public static final int miuix_appcompat_action_mode_title_button_cancel_normal_dark = 2131232138;
    public static final int miuix_appcompat_action_mode_title_button_cancel_normal_light = 2131232139;
    public static final int miuix_appcompat_action_mode_title_button_confirm_dark = 2131232140;
    public static final int miuix_appcompat_action_mode_title_button_confirm_disable_dark = 2131232141;
    public static final int miuix_appcompat_action_mode_title_button_confirm_disable_light = 2131232142;
    public static final int miuix_appcompat_action_mode_title_button_confirm_light = 2131232143;
    public static final int miuix_appcompat_action_mode_title_button_confirm_normal_dark = 2131232144;
    public static final int miuix_appcompat_action_mode_title_button_confirm_normal_light = 2131232145;
    public static final int miuix_appcompat_action_mode_title_button_delete_dark = 2131232146;
    public static final int miuix_appcompat_action_mode_title_button_delete_disable_dark = 2131232147;
    public static final int miuix_appcompat_action_mode_title_button_delete_disable_light = 2131232148;
    public static final int miuix_appcompat_action_mode_title_button_delete_light = 2131232149;
    public static final int miuix_appcompat_action_mode_title_button_delete_normal_dark = 2131232150;
    public static final int miuix_appcompat_action_mode_title_button_delete_normal_light = 2131232151;
    public static final int miuix_appcompat_action_mode_title_button_deselect_all_dark = 2131232152;
    public static final int miuix_appcompat_action_mode_title_button_deselect_all_disable_dark = 2131232153;
    public static final int miuix_appcompat_action_mode_title_button_deselect_all_disable_light = 2131232154;
    public static final int miuix_appcompat_action_mode_title_button_deselect_all_light = 2131232155;
    public static final int miuix_appcompat_action_mode_title_button_deselect_all_normal_dark = 2131232156;
    public static final int miuix_appcompat_action_mode_title_button_deselect_all_normal_light = 2131232157;
    public static final int miuix_appcompat_action_mode_title_button_select_all_dark = 2131232158;
    public static final int miuix_appcompat_action_mode_title_button_select_all_disable_dark = 2131232159;
    public static final int miuix_appcompat_action_mode_title_button_select_all_disable_light = 2131232160;
    public static final int miuix_appcompat_action_mode_title_button_select_all_light = 2131232161;
    public static final int miuix_appcompat_action_mode_title_button_select_all_normal_dark = 2131232162;
    public static final int miuix_appcompat_action_mode_title_button_select_all_normal_light = 2131232163;
    /**
     * title_default_button_bg repeats the eight-value layout with pressed states, 2131232164 to
     * 2131232171, the last of the action_mode entries.
     */
    public static final int miuix_appcompat_action_mode_title_default_button_bg_dark = 2131232164;
    public static final int miuix_appcompat_action_mode_title_default_button_bg_disable_dark = 2131232165;
    public static final int miuix_appcompat_action_mode_title_default_button_bg_disable_light = 2131232166;
    public static final int miuix_appcompat_action_mode_title_default_button_bg_light = 2131232167;
    public static final int miuix_appcompat_action_mode_title_default_button_bg_normal_dark = 2131232168;
    public static final int miuix_appcompat_action_mode_title_default_button_bg_normal_light = 2131232169;
    public static final int miuix_appcompat_action_mode_title_default_button_bg_pressed_dark = 2131232170;
    public static final int miuix_appcompat_action_mode_title_default_button_bg_pressed_light = 2131232171;
    /**
     * action_tab_badge (2131232172) is a single name with no theme suffix; the alphabet_indexer
     * entries after it mix an unsuffixed name, a _dark name and an overlay pair, so not every name
     * in a family has both variants.
     */
    public static final int miuix_appcompat_action_tab_badge = 2131232172;
    public static final int miuix_appcompat_alphabet_indexer_bg = 2131232173;
    public static final int miuix_appcompat_alphabet_indexer_bg_dark = 2131232174;
    public static final int miuix_appcompat_alphabet_indexer_overlay_dark = 2131232175;
    public static final int miuix_appcompat_alphabet_indexer_overlay_light = 2131232176;
    public static final int miuix_appcompat_arrow_filter_sort_tab_view_dark = 2131232177;
    public static final int miuix_appcompat_arrow_filter_sort_tab_view_light = 2131232178;
    /**
     * Each arrow_popup position name (bottom_left, bottom_middle, bottom_right, left, right,
     * top_left, top_middle, top_right) is a dark/light pair on consecutive values, 2131232181
     * through 2131232196, after the bg pair at 2131232179 and 2131232180.
     */
    public static final int miuix_appcompat_arrow_popup_bg_dark = 2131232179;
    public static final int miuix_appcompat_arrow_popup_bg_light = 2131232180;
    public static final int miuix_appcompat_arrow_popup_bottom_left_dark = 2131232181;
    public static final int miuix_appcompat_arrow_popup_bottom_left_light = 2131232182;
    public static final int miuix_appcompat_arrow_popup_bottom_middle_dark = 2131232183;
    public static final int miuix_appcompat_arrow_popup_bottom_middle_light = 2131232184;
    public static final int miuix_appcompat_arrow_popup_bottom_right_dark = 2131232185;
    public static final int miuix_appcompat_arrow_popup_bottom_right_light = 2131232186;
    public static final int miuix_appcompat_arrow_popup_left_dark = 2131232187;
    public static final int miuix_appcompat_arrow_popup_left_light = 2131232188;
    public static final int miuix_appcompat_arrow_popup_right_dark = 2131232189;
    public static final int miuix_appcompat_arrow_popup_right_light = 2131232190;
    public static final int miuix_appcompat_arrow_popup_top_left_dark = 2131232191;
    public static final int miuix_appcompat_arrow_popup_top_left_light = 2131232192;
    public static final int miuix_appcompat_arrow_popup_top_middle_dark = 2131232193;
    public static final int miuix_appcompat_arrow_popup_top_middle_light = 2131232194;
    public static final int miuix_appcompat_arrow_popup_top_right_dark = 2131232195;
    public static final int miuix_appcompat_arrow_popup_top_right_light = 2131232196;
    /**
     * The arrow_up_down and auto_complete_text entries carry no theme suffix, so a single constant
     * is used regardless of dark or light.
     */
    public static final int miuix_appcompat_arrow_up_down = 2131232197;
    public static final int miuix_appcompat_arrow_up_down_integrated = 2131232198;
    public static final int miuix_appcompat_auto_complete_text_input_background = 2131232199;
    public static final int miuix_appcompat_auto_complete_text_popup_background = 2131232200;
    /**
     * The btn_bg_ groups use one dark/light pair per name; rect and warn_single add normal,
     * pressed and disable states, and each state keeps its dark and light values adjacent, for
     * example warn_single_pressed at 2131232217 and 2131232218.
     */
    public static final int miuix_appcompat_btn_bg_dialog_dark = 2131232201;
    public static final int miuix_appcompat_btn_bg_dialog_light = 2131232202;
    public static final int miuix_appcompat_btn_bg_primary_dark = 2131232203;
    public static final int miuix_appcompat_btn_bg_primary_light = 2131232204;
    public static final int miuix_appcompat_btn_bg_rect_dark = 2131232205;
    public static final int miuix_appcompat_btn_bg_rect_light = 2131232206;
    public static final int miuix_appcompat_btn_bg_rect_normal_dark = 2131232207;
    public static final int miuix_appcompat_btn_bg_rect_normal_light = 2131232208;
    public static final int miuix_appcompat_btn_bg_rect_pressed_dark = 2131232209;
    public static final int miuix_appcompat_btn_bg_rect_pressed_light = 2131232210;
    public static final int miuix_appcompat_btn_bg_warn_dark = 2131232211;
    public static final int miuix_appcompat_btn_bg_warn_light = 2131232212;
    public static final int miuix_appcompat_btn_bg_warn_single_disable_dark = 2131232213;
    public static final int miuix_appcompat_btn_bg_warn_single_disable_light = 2131232214;
    public static final int miuix_appcompat_btn_bg_warn_single_normal_dark = 2131232215;
    public static final int miuix_appcompat_btn_bg_warn_single_normal_light = 2131232216;
    public static final int miuix_appcompat_btn_bg_warn_single_pressed_dark = 2131232217;
    public static final int miuix_appcompat_btn_bg_warn_single_pressed_light = 2131232218;
    /**
     * btn_checkbox_dark is 2131232219 but btn_checkbox_light is 2131232232, thirteen apart,
     * because the twelve dialog and expand checkbox names sort between them; this is the widest
     * dark-to-light distance among the checkbox names and shows why each theme needs its own
     * constant.
     */
    public static final int miuix_appcompat_btn_checkbox_dark = 2131232219;
    public static final int miuix_appcompat_btn_checkbox_dialog_dark = 2131232220;
    public static final int miuix_appcompat_btn_checkbox_dialog_light = 2131232221;
    public static final int miuix_appcompat_btn_checkbox_dialog_off_disabled_dark = 2131232222;
    public static final int miuix_appcompat_btn_checkbox_dialog_off_disabled_light = 2131232223;
    public static final int miuix_appcompat_btn_checkbox_dialog_off_normal_dark = 2131232224;
    public static final int miuix_appcompat_btn_checkbox_dialog_off_normal_light = 2131232225;
    public static final int miuix_appcompat_btn_checkbox_dialog_on_disabled_dark = 2131232226;
    public static final int miuix_appcompat_btn_checkbox_dialog_on_disabled_light = 2131232227;
    public static final int miuix_appcompat_btn_checkbox_dialog_on_normal_dark = 2131232228;
    public static final int miuix_appcompat_btn_checkbox_dialog_on_normal_light = 2131232229;
    public static final int miuix_appcompat_btn_checkbox_expand_dark = 2131232230;
    public static final int miuix_appcompat_btn_checkbox_expand_light = 2131232231;
    public static final int miuix_appcompat_btn_checkbox_light = 2131232232;
    public static final int miuix_appcompat_btn_checkbox_off_disabled_dark = 2131232233;
    public static final int miuix_appcompat_btn_checkbox_off_disabled_light = 2131232234;
    public static final int miuix_appcompat_btn_checkbox_off_normal_dark = 2131232235;
    public static final int miuix_appcompat_btn_checkbox_off_normal_light = 2131232236;
    /**
     * The checkbox transition names off_to_on and on_to_off are separate constants
     * (2131232237/2131232238 and 2131232243/2131232244) beside the static off and on states, so
     * code that chooses between a state and a transition must name the exact constant.
     */
    public static final int miuix_appcompat_btn_checkbox_off_to_on_dark = 2131232237;
    public static final int miuix_appcompat_btn_checkbox_off_to_on_light = 2131232238;
    public static final int miuix_appcompat_btn_checkbox_on_disabled_dark = 2131232239;
    public static final int miuix_appcompat_btn_checkbox_on_disabled_light = 2131232240;
    public static final int miuix_appcompat_btn_checkbox_on_normal_dark = 2131232241;
    public static final int miuix_appcompat_btn_checkbox_on_normal_light = 2131232242;
    public static final int miuix_appcompat_btn_checkbox_on_to_off_dark = 2131232243;
    public static final int miuix_appcompat_btn_checkbox_on_to_off_light = 2131232244;
    /**
     * The inline button names differ in shape: delete has normal and pressed states only, while
     * detail, expand and shrink also have disable states, so delete spans six values (2131232245
     * to 2131232250) and the others eight each.
     */
    public static final int miuix_appcompat_btn_inline_delete_dark = 2131232245;
    public static final int miuix_appcompat_btn_inline_delete_light = 2131232246;
    public static final int miuix_appcompat_btn_inline_delete_normal_dark = 2131232247;
    public static final int miuix_appcompat_btn_inline_delete_normal_light = 2131232248;
    public static final int miuix_appcompat_btn_inline_delete_pressed_dark = 2131232249;
    public static final int miuix_appcompat_btn_inline_delete_pressed_light = 2131232250;
    public static final int miuix_appcompat_btn_inline_detail_dark = 2131232251;
    public static final int miuix_appcompat_btn_inline_detail_disable_dark = 2131232252;
    public static final int miuix_appcompat_btn_inline_detail_disable_light = 2131232253;
    public static final int miuix_appcompat_btn_inline_detail_light = 2131232254;
    public static final int miuix_appcompat_btn_inline_detail_normal_dark = 2131232255;
    public static final int miuix_appcompat_btn_inline_detail_normal_light = 2131232256;
    public static final int miuix_appcompat_btn_inline_detail_pressed_dark = 2131232257;
    public static final int miuix_appcompat_btn_inline_detail_pressed_light = 2131232258;
    public static final int miuix_appcompat_btn_inline_expand_dark = 2131232259;
    public static final int miuix_appcompat_btn_inline_expand_disable_dark = 2131232260;
    public static final int miuix_appcompat_btn_inline_expand_disable_light = 2131232261;
    public static final int miuix_appcompat_btn_inline_expand_light = 2131232262;
    public static final int miuix_appcompat_btn_inline_expand_normal_dark = 2131232263;
    public static final int miuix_appcompat_btn_inline_expand_normal_light = 2131232264;
    public static final int miuix_appcompat_btn_inline_expand_pressed_dark = 2131232265;
    public static final int miuix_appcompat_btn_inline_expand_pressed_light = 2131232266;
    public static final int miuix_appcompat_btn_inline_shrink_dark = 2131232267;
    public static final int miuix_appcompat_btn_inline_shrink_disable_dark = 2131232268;
    public static final int miuix_appcompat_btn_inline_shrink_disable_light = 2131232269;
    public static final int miuix_appcompat_btn_inline_shrink_light = 2131232270;
    public static final int miuix_appcompat_btn_inline_shrink_normal_dark = 2131232271;
    public static final int miuix_appcompat_btn_inline_shrink_normal_light = 2131232272;
    public static final int miuix_appcompat_btn_inline_shrink_pressed_dark = 2131232273;
    public static final int miuix_appcompat_btn_inline_shrink_pressed_light = 2131232274;
    /**
     * The radio names start with three unsuffixed arrow entries at 2131232275 to 2131232277, then
     * dark/light variants; radio_on_dark (2131232286) sorts before radio_on_disabled_dark, so the
     * on group is not laid out like the off group above it.
     */
    public static final int miuix_appcompat_btn_radio_arrow = 2131232275;
    public static final int miuix_appcompat_btn_radio_arrow_off = 2131232276;
    public static final int miuix_appcompat_btn_radio_arrow_on = 2131232277;
    public static final int miuix_appcompat_btn_radio_dark = 2131232278;
    public static final int miuix_appcompat_btn_radio_light = 2131232279;
    public static final int miuix_appcompat_btn_radio_off_disabled_dark = 2131232280;
    public static final int miuix_appcompat_btn_radio_off_disabled_light = 2131232281;
    public static final int miuix_appcompat_btn_radio_off_normal_dark = 2131232282;
    public static final int miuix_appcompat_btn_radio_off_normal_light = 2131232283;
    public static final int miuix_appcompat_btn_radio_off_to_on_dark = 2131232284;
    public static final int miuix_appcompat_btn_radio_off_to_on_light = 2131232285;
    public static final int miuix_appcompat_btn_radio_on_dark = 2131232286;
    public static final int miuix_appcompat_btn_radio_on_disabled_dark = 2131232287;
    public static final int miuix_appcompat_btn_radio_on_disabled_light = 2131232288;
    public static final int miuix_appcompat_btn_radio_on_light = 2131232289;
    public static final int miuix_appcompat_btn_radio_on_normal_dark = 2131232290;
    public static final int miuix_appcompat_btn_radio_on_normal_light = 2131232291;
    public static final int miuix_appcompat_btn_radio_on_to_off_dark = 2131232292;
    public static final int miuix_appcompat_btn_radio_on_to_off_light = 2131232293;
    /**
     * From here the pairs are again mostly adjacent: context_menu_separate_item_bg, dialog_bg,
     * dialog_round_bg, dialog_title_bg and divider_line each hold a dark value and the next value
     * for light, from 2131232294 to 2131232303.
     */
    public static final int miuix_appcompat_context_menu_separate_item_bg_dark = 2131232294;
    public static final int miuix_appcompat_context_menu_separate_item_bg_light = 2131232295;
    public static final int miuix_appcompat_dialog_bg_dark = 2131232296;
    public static final int miuix_appcompat_dialog_bg_light = 2131232297;
    public static final int miuix_appcompat_dialog_round_bg_dark = 2131232298;
    public static final int miuix_appcompat_dialog_round_bg_light = 2131232299;
    public static final int miuix_appcompat_dialog_title_bg_dark = 2131232300;
    public static final int miuix_appcompat_dialog_title_bg_light = 2131232301;
    public static final int miuix_appcompat_divider_line_dark = 2131232302;
    public static final int miuix_appcompat_divider_line_light = 2131232303;
    /**
     * The dropdown_indicator_down names use _n and _p suffixes, which are kept as written; they
     * are three consecutive constants, 2131232304 to 2131232306, with no theme variants.
     */
    public static final int miuix_appcompat_dropdown_indicator_down = 2131232304;
    public static final int miuix_appcompat_dropdown_indicator_down_n = 2131232305;
    public static final int miuix_appcompat_dropdown_indicator_down_p = 2131232306;
    public static final int miuix_appcompat_dropdown_listview_bg_dark = 2131232307;
    public static final int miuix_appcompat_dropdown_listview_bg_light = 2131232308;
    /**
     * edit_text_bg_dark (2131232309) and edit_text_bg_light (2131232312) are three apart because
     * the dialog pair sorts between them, while the clear_btn and search names after them run in
     * their own adjacent pairs.
     */
    public static final int miuix_appcompat_edit_text_bg_dark = 2131232309;
    public static final int miuix_appcompat_edit_text_bg_dialog_dark = 2131232310;
    public static final int miuix_appcompat_edit_text_bg_dialog_light = 2131232311;
    public static final int miuix_appcompat_edit_text_bg_light = 2131232312;
    public static final int miuix_appcompat_edit_text_clear_btn_dark = 2131232313;
    public static final int miuix_appcompat_edit_text_clear_btn_light = 2131232314;
    public static final int miuix_appcompat_edit_text_clear_btn_on_dark = 2131232315;
    public static final int miuix_appcompat_edit_text_clear_btn_on_light = 2131232316;
    public static final int miuix_appcompat_edit_text_search_bg_dark = 2131232317;
    public static final int miuix_appcompat_edit_text_search_bg_light = 2131232318;
    public static final int miuix_appcompat_edit_text_search_clear_btn_dark = 2131232319;
    public static final int miuix_appcompat_edit_text_search_clear_btn_light = 2131232320;
    public static final int miuix_appcompat_edit_text_search_clear_btn_on_dark = 2131232321;
    public static final int miuix_appcompat_edit_text_search_clear_btn_on_light = 2131232322;
    public static final int miuix_appcompat_edit_text_search_dark = 2131232323;
    public static final int miuix_appcompat_edit_text_search_light = 2131232324;
    public static final int miuix_appcompat_edit_text_search_normal_dark = 2131232325;
    public static final int miuix_appcompat_edit_text_search_normal_light = 2131232326;
    /**
     * Each expander name (close and open) has a plain pair plus normal and pressed pairs, six
     * values per name, from 2131232327 to 2131232338.
     */
    public static final int miuix_appcompat_expander_close_dark = 2131232327;
    public static final int miuix_appcompat_expander_close_light = 2131232328;
    public static final int miuix_appcompat_expander_close_normal_dark = 2131232329;
    public static final int miuix_appcompat_expander_close_normal_light = 2131232330;
    public static final int miuix_appcompat_expander_close_pressed_dark = 2131232331;
    public static final int miuix_appcompat_expander_close_pressed_light = 2131232332;
    public static final int miuix_appcompat_expander_open_dark = 2131232333;
    public static final int miuix_appcompat_expander_open_light = 2131232334;
    public static final int miuix_appcompat_expander_open_normal_dark = 2131232335;
    public static final int miuix_appcompat_expander_open_normal_light = 2131232336;
    public static final int miuix_appcompat_expander_open_pressed_dark = 2131232337;
    public static final int miuix_appcompat_expander_open_pressed_light = 2131232338;
    /**
     * fab_empty_holder (2131232339) has no theme suffix; the filter_sort entries that follow
     * include one unsuffixed normal name among dark/light pairs.
     */
    public static final int miuix_appcompat_fab_empty_holder = 2131232339;
    public static final int miuix_appcompat_filter_sort_tab_view_bg_dark = 2131232340;
    public static final int miuix_appcompat_filter_sort_tab_view_bg_light = 2131232341;
    public static final int miuix_appcompat_filter_sort_tab_view_bg_normal = 2131232342;
    public static final int miuix_appcompat_filter_sort_view_bg_dark = 2131232343;
    public static final int miuix_appcompat_filter_sort_view_bg_light = 2131232344;
    public static final int miuix_appcompat_ic_edit_text_search = 2131232345;
    public static final int miuix_appcompat_ic_edit_text_search_dark = 2131232346;
    public static final int miuix_appcompat_ic_invisible_dark = 2131232347;
    public static final int miuix_appcompat_ic_invisible_light = 2131232348;
    /**
     * The message_view_close icons exist only as _light names (error, guide, warning at 2131232349
     * to 2131232351), so dark-theme code has no matching constant in this class to select.
     */
    public static final int miuix_appcompat_ic_message_view_close_error_light = 2131232349;
    public static final int miuix_appcompat_ic_message_view_close_guide_light = 2131232350;
    public static final int miuix_appcompat_ic_message_view_close_warning_light = 2131232351;
    public static final int miuix_appcompat_ic_visibility_selector_dark = 2131232352;
    public static final int miuix_appcompat_ic_visibility_selector_light = 2131232353;
    public static final int miuix_appcompat_ic_visible_dark = 2131232354;
    public static final int miuix_appcompat_ic_visible_light = 2131232355;
    public static final int miuix_appcompat_icon_favorite_dark = 2131232356;
    public static final int miuix_appcompat_icon_favorite_light = 2131232357;
    public static final int miuix_appcompat_icon_favorite_normal_dark = 2131232358;
    public static final int miuix_appcompat_icon_favorite_normal_light = 2131232359;
    public static final int miuix_appcompat_icon_favorite_pressed_dark = 2131232360;
    public static final int miuix_appcompat_icon_favorite_pressed_light = 2131232361;
    public static final int miuix_appcompat_icon_info_dark = 2131232362;
    public static final int miuix_appcompat_icon_info_disable_dark = 2131232363;
    public static final int miuix_appcompat_icon_info_disable_light = 2131232364;
    public static final int miuix_appcompat_icon_info_light = 2131232365;
    public static final int miuix_appcompat_icon_info_normal_dark = 2131232366;
    public static final int miuix_appcompat_icon_info_normal_light = 2131232367;
    /**
     * icon_personal has only _light names, three values from 2131232368 to 2131232370, while the
     * neighbouring info, search and settings icons have the full six-name layout.
     */
    public static final int miuix_appcompat_icon_personal_disable_light = 2131232368;
    public static final int miuix_appcompat_icon_personal_light = 2131232369;
    public static final int miuix_appcompat_icon_personal_normal_light = 2131232370;
    public static final int miuix_appcompat_icon_search_dark = 2131232371;
    public static final int miuix_appcompat_icon_search_disable_dark = 2131232372;
    public static final int miuix_appcompat_icon_search_disable_light = 2131232373;
    public static final int miuix_appcompat_icon_search_light = 2131232374;
    public static final int miuix_appcompat_icon_search_normal_dark = 2131232375;
    public static final int miuix_appcompat_icon_search_normal_light = 2131232376;
    public static final int miuix_appcompat_icon_settings_dark = 2131232377;
    public static final int miuix_appcompat_icon_settings_disable_dark = 2131232378;
    public static final int miuix_appcompat_icon_settings_disable_light = 2131232379;
    public static final int miuix_appcompat_icon_settings_light = 2131232380;
    public static final int miuix_appcompat_icon_settings_normal_dark = 2131232381;
    public static final int miuix_appcompat_icon_settings_normal_light = 2131232382;
    /**
     * The immersion_item_bg names mark a position (first, last, middle, single) with dark and
     * light each; the unsuffixed position-free names immersion_item_bg_dark (2131232383) and
     * _light (2131232388) sit five apart because the first and last pairs sort between them.
     */
    public static final int miuix_appcompat_immersion_item_bg_dark = 2131232383;
    public static final int miuix_appcompat_immersion_item_bg_first_dark = 2131232384;
    public static final int miuix_appcompat_immersion_item_bg_first_light = 2131232385;
    public static final int miuix_appcompat_immersion_item_bg_last_dark = 2131232386;
    public static final int miuix_appcompat_immersion_item_bg_last_light = 2131232387;
    public static final int miuix_appcompat_immersion_item_bg_light = 2131232388;
    public static final int miuix_appcompat_immersion_item_bg_middle_dark = 2131232389;
    public static final int miuix_appcompat_immersion_item_bg_middle_light = 2131232390;
    public static final int miuix_appcompat_immersion_item_bg_single_dark = 2131232391;
    public static final int miuix_appcompat_immersion_item_bg_single_light = 2131232392;
    public static final int miuix_appcompat_immersion_window_bg_dark = 2131232393;
    public static final int miuix_appcompat_immersion_window_bg_light = 2131232394;
    /**
     * list_item_bg_dark (2131232395) and list_item_bg_light (2131232408) are thirteen apart, since
     * the dialog and dropdown_popup names sort between them; the dropdown_popup position names
     * again come as dark/light pairs.
     */
    public static final int miuix_appcompat_list_item_bg_dark = 2131232395;
    public static final int miuix_appcompat_list_item_bg_dialog_dark = 2131232396;
    public static final int miuix_appcompat_list_item_bg_dialog_light = 2131232397;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_dark = 2131232398;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_first_dark = 2131232399;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_first_light = 2131232400;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_last_dark = 2131232401;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_last_light = 2131232402;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_light = 2131232403;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_middle_dark = 2131232404;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_middle_light = 2131232405;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_single_dark = 2131232406;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_single_light = 2131232407;
    public static final int miuix_appcompat_list_item_bg_light = 2131232408;
    public static final int miuix_appcompat_list_item_bg_multichoice_dark = 2131232409;
    public static final int miuix_appcompat_list_item_bg_multichoice_light = 2131232410;
    public static final int miuix_appcompat_list_item_bg_normal_dark = 2131232411;
    public static final int miuix_appcompat_list_item_bg_normal_light = 2131232412;
    public static final int miuix_appcompat_list_item_bg_pressed_dark = 2131232413;
    public static final int miuix_appcompat_list_item_bg_pressed_light = 2131232414;
    public static final int miuix_appcompat_list_item_bg_selected_dark = 2131232415;
    public static final int miuix_appcompat_list_item_bg_selected_light = 2131232416;
    public static final int miuix_appcompat_list_menu_bg_dark = 2131232417;
    public static final int miuix_appcompat_list_menu_bg_light = 2131232418;
    public static final int miuix_appcompat_list_menu_item_bg_dark = 2131232419;
    public static final int miuix_appcompat_list_menu_item_bg_light = 2131232420;
    /**
     * The list_popup position names (first, last, middle, single) each have normal and pressed
     * states in both themes, four values per position, from 2131232421 to 2131232438 with the
     * unsuffixed item_bg pair in the middle.
     */
    public static final int miuix_appcompat_list_popup_first_item_bg_normal_dark = 2131232421;
    public static final int miuix_appcompat_list_popup_first_item_bg_normal_light = 2131232422;
    public static final int miuix_appcompat_list_popup_first_item_bg_pressed_dark = 2131232423;
    public static final int miuix_appcompat_list_popup_first_item_bg_pressed_light = 2131232424;
    public static final int miuix_appcompat_list_popup_item_bg_dark = 2131232425;
    public static final int miuix_appcompat_list_popup_item_bg_light = 2131232426;
    public static final int miuix_appcompat_list_popup_last_item_bg_normal_dark = 2131232427;
    public static final int miuix_appcompat_list_popup_last_item_bg_normal_light = 2131232428;
    public static final int miuix_appcompat_list_popup_last_item_bg_pressed_dark = 2131232429;
    public static final int miuix_appcompat_list_popup_last_item_bg_pressed_light = 2131232430;
    public static final int miuix_appcompat_list_popup_middle_item_bg_normal_dark = 2131232431;
    public static final int miuix_appcompat_list_popup_middle_item_bg_normal_light = 2131232432;
    public static final int miuix_appcompat_list_popup_middle_item_bg_pressed_dark = 2131232433;
    public static final int miuix_appcompat_list_popup_middle_item_bg_pressed_light = 2131232434;
    public static final int miuix_appcompat_list_popup_single_item_bg_normal_dark = 2131232435;
    public static final int miuix_appcompat_list_popup_single_item_bg_normal_light = 2131232436;
    public static final int miuix_appcompat_list_popup_single_item_bg_pressed_dark = 2131232437;
    public static final int miuix_appcompat_list_popup_single_item_bg_pressed_light = 2131232438;
    /**
     * The list_small_item names exist only in _light form, nine values from 2131232439 to
     * 2131232447, so they have no dark counterparts in this class.
     */
    public static final int miuix_appcompat_list_small_item_bg_light = 2131232439;
    public static final int miuix_appcompat_list_small_item_first_bg_normal_light = 2131232440;
    public static final int miuix_appcompat_list_small_item_first_bg_pressed_light = 2131232441;
    public static final int miuix_appcompat_list_small_item_last_bg_normal_light = 2131232442;
    public static final int miuix_appcompat_list_small_item_last_bg_pressed_light = 2131232443;
    public static final int miuix_appcompat_list_small_item_middle_bg_normal_light = 2131232444;
    public static final int miuix_appcompat_list_small_item_middle_bg_pressed_light = 2131232445;
    public static final int miuix_appcompat_list_small_item_single_bg_normal_light = 2131232446;
    public static final int miuix_appcompat_list_small_item_single_bg_pressed_light = 2131232447;
    public static final int miuix_appcompat_list_view_item_group_header_bg_dark = 2131232448;
    public static final int miuix_appcompat_list_view_item_group_header_bg_light = 2131232449;
    public static final int miuix_appcompat_message_view_bg_error_dark = 2131232450;
    public static final int miuix_appcompat_message_view_bg_error_light = 2131232451;
    public static final int miuix_appcompat_message_view_bg_guide_dark = 2131232452;
    public static final int miuix_appcompat_message_view_bg_guide_light = 2131232453;
    public static final int miuix_appcompat_message_view_bg_warning_dark = 2131232454;
    public static final int miuix_appcompat_message_view_bg_warning_light = 2131232455;
    /**
     * In the number_picker names the unsuffixed bg (2131232456) is distinct from bg_dark
     * (2131232457), and bg_normal (2131232458) from bg_normal_dark (2131232459); the name without
     * a suffix is a separate constant, not an alias of a _light one.
     */
    public static final int miuix_appcompat_number_picker_bg = 2131232456;
    public static final int miuix_appcompat_number_picker_bg_dark = 2131232457;
    public static final int miuix_appcompat_number_picker_bg_normal = 2131232458;
    public static final int miuix_appcompat_number_picker_bg_normal_dark = 2131232459;
    /**
     * The four popup_mask names are consecutive, so for these four only the value equals
     * 2131232459 plus the suffix number, for example popup_mask_3 = 2131232462; no other numbered
     * name in this class follows such a rule.
     */
    public static final int miuix_appcompat_popup_mask_1 = 2131232460;
    public static final int miuix_appcompat_popup_mask_2 = 2131232461;
    public static final int miuix_appcompat_popup_mask_3 = 2131232462;
    public static final int miuix_appcompat_popup_mask_4 = 2131232463;
    public static final int miuix_appcompat_progressbar_horizontal_bg_dark = 2131232464;
    public static final int miuix_appcompat_progressbar_horizontal_bg_light = 2131232465;
    public static final int miuix_appcompat_progressbar_horizontal_dark = 2131232466;
    public static final int miuix_appcompat_progressbar_horizontal_light = 2131232467;
    public static final int miuix_appcompat_progressbar_horizontal_primary_dark = 2131232468;
    public static final int miuix_appcompat_progressbar_horizontal_primary_light = 2131232469;
    public static final int miuix_appcompat_progressbar_indeterminate_bg_dark = 2131232470;
    public static final int miuix_appcompat_progressbar_indeterminate_bg_light = 2131232471;
    public static final int miuix_appcompat_progressbar_indeterminate_circle_dark = 2131232472;
    public static final int miuix_appcompat_progressbar_indeterminate_circle_light = 2131232473;
    public static final int miuix_appcompat_progressbar_indeterminate_dark = 2131232474;
    public static final int miuix_appcompat_progressbar_indeterminate_light = 2131232475;
    /**
     * The ratingbar names have no theme suffix; the star entries come as off/on pairs for large,
     * default and small sizes, 2131232480 to 2131232485.
     */
    public static final int miuix_appcompat_ratingbar = 2131232476;
    public static final int miuix_appcompat_ratingbar_indicator = 2131232477;
    public static final int miuix_appcompat_ratingbar_indicator_large = 2131232478;
    public static final int miuix_appcompat_ratingbar_indicator_small = 2131232479;
    public static final int miuix_appcompat_ratingbar_star_large_off = 2131232480;
    public static final int miuix_appcompat_ratingbar_star_large_on = 2131232481;
    public static final int miuix_appcompat_ratingbar_star_off = 2131232482;
    public static final int miuix_appcompat_ratingbar_star_on = 2131232483;
    public static final int miuix_appcompat_ratingbar_star_small_off = 2131232484;
    public static final int miuix_appcompat_ratingbar_star_small_on = 2131232485;
    public static final int miuix_appcompat_scrollbar_thumb_vertical_dark = 2131232486;
    public static final int miuix_appcompat_scrollbar_thumb_vertical_light = 2131232487;
    public static final int miuix_appcompat_search_mode_bg_dark = 2131232488;
    public static final int miuix_appcompat_search_mode_bg_light = 2131232489;
    public static final int miuix_appcompat_search_mode_edit_text_bg_dark = 2131232490;
    public static final int miuix_appcompat_search_mode_edit_text_bg_light = 2131232491;
    public static final int miuix_appcompat_search_mode_input_bg_dark = 2131232492;
    public static final int miuix_appcompat_search_mode_input_bg_light = 2131232493;
    public static final int miuix_appcompat_search_mode_trans_bg = 2131232494;
    public static final int miuix_appcompat_seekbar_progress_bg_dark = 2131232495;
    public static final int miuix_appcompat_seekbar_progress_bg_light = 2131232496;
    public static final int miuix_appcompat_seekbar_progress_dark = 2131232497;
    public static final int miuix_appcompat_seekbar_progress_light = 2131232498;
    public static final int miuix_appcompat_settings_window_bg_dark = 2131232499;
    public static final int miuix_appcompat_settings_window_bg_light = 2131232500;
    /**
     * The sliding_btn names cover bar, bg, frame and slider in both themes, with the slider off
     * and on names each adding normal and pressed states, so slider_off_dark (2131232509) and
     * slider_on_dark (2131232515) are six apart.
     */
    public static final int miuix_appcompat_sliding_btn_bar_off_dark = 2131232501;
    public static final int miuix_appcompat_sliding_btn_bar_off_light = 2131232502;
    public static final int miuix_appcompat_sliding_btn_bar_on_dark = 2131232503;
    public static final int miuix_appcompat_sliding_btn_bar_on_light = 2131232504;
    public static final int miuix_appcompat_sliding_btn_bg_dark = 2131232505;
    public static final int miuix_appcompat_sliding_btn_bg_light = 2131232506;
    public static final int miuix_appcompat_sliding_btn_frame_dark = 2131232507;
    public static final int miuix_appcompat_sliding_btn_frame_light = 2131232508;
    public static final int miuix_appcompat_sliding_btn_slider_off_dark = 2131232509;
    public static final int miuix_appcompat_sliding_btn_slider_off_light = 2131232510;
    public static final int miuix_appcompat_sliding_btn_slider_off_normal_dark = 2131232511;
    public static final int miuix_appcompat_sliding_btn_slider_off_normal_light = 2131232512;
    public static final int miuix_appcompat_sliding_btn_slider_off_pressed_dark = 2131232513;
    public static final int miuix_appcompat_sliding_btn_slider_off_pressed_light = 2131232514;
    public static final int miuix_appcompat_sliding_btn_slider_on_dark = 2131232515;
    public static final int miuix_appcompat_sliding_btn_slider_on_light = 2131232516;
    public static final int miuix_appcompat_sliding_btn_slider_on_normal_dark = 2131232517;
    public static final int miuix_appcompat_sliding_btn_slider_on_normal_light = 2131232518;
    public static final int miuix_appcompat_sliding_btn_slider_on_pressed_dark = 2131232519;
    public static final int miuix_appcompat_sliding_btn_slider_on_pressed_light = 2131232520;
    /**
     * slider_shadow (2131232521) has no theme suffix and slider_stroke_light (2131232522) has no
     * dark partner, ending the sliding_btn run.
     */
    public static final int miuix_appcompat_sliding_btn_slider_shadow = 2131232521;
    public static final int miuix_appcompat_sliding_btn_slider_stroke_light = 2131232522;
    public static final int miuix_appcompat_spinner_bg = 2131232523;
    public static final int miuix_appcompat_spinner_bg_dark = 2131232524;
    public static final int miuix_appcompat_spinner_popup_item_bg_dark = 2131232525;
    public static final int miuix_appcompat_spinner_popup_item_bg_light = 2131232526;
    public static final int miuix_appcompat_text_cursor_dark = 2131232527;
    public static final int miuix_appcompat_text_cursor_light = 2131232528;
    /**
     * Each text_select_handle position (left, middle, right) has three names: an unsuffixed one
     * plus _dark and _light, in that order, taking three consecutive values per position from
     * 2131232529 to 2131232537.
     */
    public static final int miuix_appcompat_text_select_handle_left = 2131232529;
    public static final int miuix_appcompat_text_select_handle_left_dark = 2131232530;
    public static final int miuix_appcompat_text_select_handle_left_light = 2131232531;
    public static final int miuix_appcompat_text_select_handle_middle = 2131232532;
    public static final int miuix_appcompat_text_select_handle_middle_dark = 2131232533;
    public static final int miuix_appcompat_text_select_handle_middle_light = 2131232534;
    public static final int miuix_appcompat_text_select_handle_right = 2131232535;
    public static final int miuix_appcompat_text_select_handle_right_dark = 2131232536;
    public static final int miuix_appcompat_text_select_handle_right_light = 2131232537;
    /**
     * The window names include bg pairs plus unpaired masks; content_mask_navigation,
     * content_mask_oled, search_mask and search_mask_navigation carry no theme suffix.
     */
    public static final int miuix_appcompat_window_bg_dark = 2131232538;
    public static final int miuix_appcompat_window_bg_light = 2131232539;
    public static final int miuix_appcompat_window_bg_navigation_dark = 2131232540;
    public static final int miuix_appcompat_window_bg_navigation_light = 2131232541;
    public static final int miuix_appcompat_window_bg_secondary_dark = 2131232542;
    public static final int miuix_appcompat_window_bg_secondary_light = 2131232543;
    public static final int miuix_appcompat_window_content_mask_navigation = 2131232544;
    public static final int miuix_appcompat_window_content_mask_oled = 2131232545;
    public static final int miuix_appcompat_window_dialog_bg_dark = 2131232546;
    public static final int miuix_appcompat_window_dialog_bg_light = 2131232547;
    public static final int miuix_appcompat_window_search_mask = 2131232548;
    public static final int miuix_appcompat_window_search_mask_navigation = 2131232549;
    /**
     * The miuix_sbl_ names continue the same run without a gap, starting at 2131232550, one above
     * window_search_mask_navigation; loading_progress_circle_light and
     * loading_progress_circle_light_svg are two separate constants.
     */
    public static final int miuix_sbl_loading_progress_bg_light = 2131232550;
    public static final int miuix_sbl_loading_progress_circle_light = 2131232551;
    public static final int miuix_sbl_loading_progress_circle_light_svg = 2131232552;
    public static final int miuix_sbl_simple_indicator_locked_body_blue = 2131232553;
    public static final int miuix_sbl_simple_indicator_locked_body_gray = 2131232554;
    public static final int miuix_sbl_simple_indicator_locked_header_blue = 2131232555;
    public static final int miuix_sbl_simple_indicator_locked_header_gray = 2131232556;
    public static final int miuix_sbl_tracking_progress_circle_bg = 2131232557;
    /**
     * tracking_progress_ellipse_bg, at 2131232558 (0x7f08072e), is the last value of the unbroken
     * run that began at 0x7f080494.
     */
    public static final int miuix_sbl_tracking_progress_ellipse_bg = 2131232558;
    /**
     * The notification names start at 2131232601 (0x7f080759), 43 above the previous field, and
     * themselves step unevenly: 2131232607 is followed by 2131232612, then 2131232615, 2131232616,
     * 2131232617 and 2131232619.
     */
    public static final int notification_action_background = 2131232601;
    public static final int notification_bg = 2131232602;
    public static final int notification_bg_low = 2131232603;
    public static final int notification_bg_low_normal = 2131232604;
    public static final int notification_bg_low_pressed = 2131232605;
    public static final int notification_bg_normal = 2131232606;
    public static final int notification_bg_normal_pressed = 2131232607;
    public static final int notification_icon_background = 2131232612;
    public static final int notification_template_icon_bg = 2131232615;
    public static final int notification_template_icon_low_bg = 2131232616;
    public static final int notification_tile_bg = 2131232617;
    public static final int notify_panel_notification_icon_bg = 2131232619;
    /**
     * tooltip_frame_dark is 2131232787 (0x7f080813), 168 above notify_panel_notification_icon_bg;
     * tooltip_frame_light at 2131232788 is the highest value in the class, 16250859 below
     * Integer.MAX_VALUE.
     */
    public static final int tooltip_frame_dark = 2131232787;
    public static final int tooltip_frame_light = 2131232788;

    /**
     * Declaring the only constructor private stops any instance from being created outside this
     * class; since every member is static, there is nothing an instance could hold.
     */
    private R$drawable() {
    }
}
