/*
 * Supplies a fixed integer version code as a lazy initializer, through one singleton instance.
 */
package f.a.c1.config;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Lambda;

public final class VersionCodeProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final VersionCodeProvider INSTANCE;

    static {
        AppMethodBeat.i(45053);
        INSTANCE = new VersionCodeProvider();
        AppMethodBeat.o(45053);
    }

    public VersionCodeProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(45043);
        AppMethodBeat.i(45046);
        AppMethodBeat.o(45046);
        // The value is a literal boxed as Integer; AppInfo unboxes it through Number.intValue().
        Integer valueOf = Integer.valueOf(20221117);
        AppMethodBeat.o(45043);
        return valueOf;
    }
}
