package app.advideo;

import com.tencent.matrix.trace.core.AppMethodBeat;

import k1.c0.StringsKt;

public final class MusicEffects {
    private static final String LABEL = "Music_effects";

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        AppMethodBeat.i(38244);
        AppMethodBeat.o(38244);
    }

    /**
     * Null returns false without calling StringsKt.A. Otherwise the result is whatever that call
     * gives for str against LABEL.
     */
    public static final boolean isMusicEffect(String str) {
        boolean z2 = false;
        AppMethodBeat.i(38236);
        if (str != null && StringsKt.A(str, LABEL, false, 2)) {
            z2 = true;
        }
        AppMethodBeat.o(38236);
        return z2;
    }
}
