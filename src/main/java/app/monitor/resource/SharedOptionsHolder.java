package app.monitor.resource;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Holds one static, mutable CacheOptions reference, which is null until assigned.
 */
public final class SharedOptionsHolder {
    public static CacheOptions sharedOptions;

    static {
        AppMethodBeat.i(43870);
        AppMethodBeat.o(43870);
    }
}
