/*
 * Holds five plurals resource ids as compile-time constants marked @PluralsRes, so lint can flag
 * them if passed where another resource type is expected. Their values skip numbers, for example
 * 2131820555 then 2131820559, and the private constructor prevents instances.
 */
package com.minezo.android;

import androidx.annotation.PluralsRes;

public final class R$plurals {

    @PluralsRes
    public static final int al_exo_controls_fastforward_by_amount_description = 2131820554;

    @PluralsRes
    public static final int al_exo_controls_rewind_by_amount_description = 2131820555;

    @PluralsRes
    public static final int exo_controls_fastforward_by_amount_description = 2131820559;

    @PluralsRes
    public static final int exo_controls_rewind_by_amount_description = 2131820560;

    @PluralsRes
    public static final int mtrl_badge_content_description = 2131820572;

    private R$plurals() {
    }
}
