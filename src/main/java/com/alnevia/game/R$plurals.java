/*
 * Holds the int IDs of plural string resources. Code passes one to Resources.getQuantityString
 * along with a count, and Android picks the wording for that count. The values rise with the
 * names; the first nine, from a_hour_ago to abbrev_num_minutes_ago, take 2131820544 through
 * 2131820552 without a gap.
 */
package com.alnevia.game;

public final class R$plurals {
    public static final int a_hour_ago = 2131820544;
    public static final int abbrev_a_hour_ago = 2131820545;
    public static final int abbrev_half_hour_ago = 2131820546;
    public static final int abbrev_in_a_hour = 2131820547;
    public static final int abbrev_in_half_hour = 2131820548;
    public static final int abbrev_in_less_than_one_minute = 2131820549;
    public static final int abbrev_in_num_minutes = 2131820550;
    public static final int abbrev_less_than_one_minute_ago = 2131820551;
    public static final int abbrev_num_minutes_ago = 2131820552;
    /**
     * The al_exo_ pair at 2131820554 and 2131820555 repeats the suffixes of the exo_ pair at
     * 2131820559 and 2131820560 under distinct IDs.
     */
    public static final int al_exo_controls_fastforward_by_amount_description = 2131820554;
    public static final int al_exo_controls_rewind_by_amount_description = 2131820555;
    public static final int exo_controls_fastforward_by_amount_description = 2131820559;
    public static final int exo_controls_rewind_by_amount_description = 2131820560;
    public static final int half_hour_ago = 2131820562;
    public static final int in_a_hour = 2131820565;
    public static final int in_half_hour = 2131820566;
    public static final int in_less_than_one_minute = 2131820567;
    public static final int in_num_minutes = 2131820568;
    public static final int less_than_one_minute_ago = 2131820570;
    public static final int miuix_appcompat_items_selected = 2131820571;
    public static final int mtrl_badge_content_description = 2131820572;
    public static final int num_minutes_ago = 2131820573;

    private R$plurals() {
    }
}
