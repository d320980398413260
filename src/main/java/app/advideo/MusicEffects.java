/*
 * Recognises music-effect names by a fixed, case-sensitive prefix; the class holds only a static
 * check and a constant.
 */
package app.advideo;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.text.StringsKt;

public final class MusicEffects {
    private static final String LABEL = "Music_effects";

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        AppMethodBeat.i(38244);
        AppMethodBeat.o(38244);
    }

    /**
     * Null returns false. Otherwise true when name starts with LABEL, case counted.
     */
    public static final boolean isMusicEffect(String name) {
        boolean result = false;
        AppMethodBeat.i(38236);
        // A name such as "Music_effects_rock" passes, while "music_effects_rock" fails because the
        // prefix match does not ignore case.
        if (name != null && StringsKt.startsWith(name, LABEL, false)) {
            result = true;
        }
        AppMethodBeat.o(38236);
        return result;
    }
}
