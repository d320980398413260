/*
 * Supplies a fixed package-name string as a lazy initializer, through one shared singleton
 * instance.
 */
package f.a.c1.config;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Lambda;

public final class PackageNameProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final PackageNameProvider INSTANCE;

    static {
        AppMethodBeat.i(45047);
        INSTANCE = new PackageNameProvider();
        AppMethodBeat.o(45047);
    }

    public PackageNameProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(45037);
        AppMethodBeat.i(45042);
        AppMethodBeat.o(45042);
        AppMethodBeat.o(45037);
        // The string is a literal; nothing here asks the system for the running package.
        return "com.funnypuri.client";
    }
}
