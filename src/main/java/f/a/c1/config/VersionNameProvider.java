/*
 * Supplies a fixed version-name string as a lazy initializer, through one singleton instance.
 */
package f.a.c1.config;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Lambda;

public final class VersionNameProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final VersionNameProvider INSTANCE;

    static {
        AppMethodBeat.i(45045);
        INSTANCE = new VersionNameProvider();
        AppMethodBeat.o(45045);
    }

    public VersionNameProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(45034);
        AppMethodBeat.i(45039);
        AppMethodBeat.o(45039);
        AppMethodBeat.o(45034);
        // AppInfo returns this string from getChannel.
        return "2.37.13.2142";
    }
}
