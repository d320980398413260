/*
 * Supplies the debug flag for lazy initialization; it always yields Boolean.FALSE, whatever the
 * build.
 */
package f.a.c1.config;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Lambda;

public final class DebugFlagProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final DebugFlagProvider INSTANCE;

    static {
        AppMethodBeat.i(45061);
        INSTANCE = new DebugFlagProvider();
        AppMethodBeat.o(45061);
    }

    public DebugFlagProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(45050);
        AppMethodBeat.i(45052);
        AppMethodBeat.o(45052);
        // Returning the shared Boolean.FALSE constant needs no new box; callers unbox it with
        // booleanValue().
        Boolean flag = Boolean.FALSE;
        AppMethodBeat.o(45050);
        return flag;
    }
}
