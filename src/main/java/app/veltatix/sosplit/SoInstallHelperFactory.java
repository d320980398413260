/*
 * Initializer for SoLoader's lazy helper. Each invoke builds a fresh SoInstallHelper; the single
 * shared helper comes from the lazy wrapper in SoLoader, which calls this at most once.
 */
package app.veltatix.sosplit;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Lambda;

public final class SoInstallHelperFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final SoInstallHelperFactory INSTANCE;

    static {
        AppMethodBeat.i(33687);
        INSTANCE = new SoInstallHelperFactory();
        AppMethodBeat.o(33687);
    }

    public SoInstallHelperFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public SoInstallHelper invoke() {
        AppMethodBeat.i(33675);
        AppMethodBeat.i(33679);
        SoInstallHelper soInstallHelper = new SoInstallHelper();
        AppMethodBeat.o(33679);
        AppMethodBeat.o(33675);
        return soInstallHelper;
    }
}
