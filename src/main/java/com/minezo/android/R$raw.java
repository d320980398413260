package com.minezo.android;

import androidx.annotation.RawRes;

/**
 * Raw resource ids, type byte 0x12: 2131886082 is 0x7F120002, entry 2.
 */
public final class R$raw {

    @RawRes
    public static final int keep_cronet_api = 2131886082;

    @RawRes
    public static final int omsdk_v_1_0 = 2131886084;

    @RawRes
    public static final int youtube_player;

    // Assigned at class init so this id is not inlined as a compile-time constant
    static {
        youtube_player = 2131886086;
    }

    private R$raw() {
    }
}
