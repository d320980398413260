/*
 * Stateless singleton initializer for DnsResolver's mapLazy. Each invoke returns a new empty
 * HashMap, and the Lazy keeps the first one, so one resolver owns exactly one map.
 */
package app.dns.resolver;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

import kotlin.jvm.internal.Lambda;

public final class MapFactory extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final MapFactory INSTANCE;

    static {
        AppMethodBeat.i(48274);
        INSTANCE = new MapFactory();
        AppMethodBeat.o(48274);
    }

    public MapFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(48263);
        AppMethodBeat.i(48267);
        HashMap hashMap = new HashMap();
        AppMethodBeat.o(48267);
        AppMethodBeat.o(48263);
        return hashMap;
    }
}
