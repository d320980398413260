/*
 * Holds the int ids of eleven interpolator resources as compile-time constants, which the Java
 * compiler copies into every class that reads them. The values run from 2131558400 to 2131558410,
 * one per field in field order. The private constructor stops any instance from being made.
 */
package com.minezo.android;

public final class R$interpolator {

    public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = 2131558400;

    public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = 2131558401;

    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 2131558402;

    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 2131558403;

    public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = 2131558404;

    public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = 2131558405;

    public static final int fast_out_slow_in = 2131558406;

    public static final int mtrl_fast_out_linear_in = 2131558407;

    public static final int mtrl_fast_out_slow_in = 2131558408;

    public static final int mtrl_linear = 2131558409;

    public static final int mtrl_linear_out_slow_in = 2131558410;

    private R$interpolator() {
    }
}
