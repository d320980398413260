/*
 * Exposes a process-wide boss-mode switch. It reads the developer preference once, through
 * BossModeReader, and then caches the result.
 */
package app.cloudconfig;

import kotlin.LazyKt;


import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Lazy;

public final class BossModeFlag {
    public static final BossModeFlag instance;
    public static final Lazy bossModeValue;

    static {
        AppMethodBeat.i(41680);
        instance = new BossModeFlag();
        // Kotlin's lazy runs the reader only on the first getValue. A later change to the
        // preference is not seen until the process restarts.
        bossModeValue = LazyKt.lazy(BossModeReader.instance);
        AppMethodBeat.o(41680);
    }

    public static final boolean isBossMode() {
        AppMethodBeat.i(41673);
        boolean booleanValue = ((Boolean) bossModeValue.getValue()).booleanValue();
        AppMethodBeat.o(41673);
        return booleanValue;
    }
}
