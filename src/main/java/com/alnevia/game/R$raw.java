/*
 * Holds IDs of raw resources, which code opens as byte streams through Resources.openRawResource.
 */
package com.alnevia.game;

public final class R$raw {
    public static final int keep_cronet_api = 2131886082;
    public static final int number_picker_value_change = 2131886083;
    public static final int omsdk_v_1_0 = 2131886084;
    public static final int youtube_player = 2131886086;

    private R$raw() {
    }
}
