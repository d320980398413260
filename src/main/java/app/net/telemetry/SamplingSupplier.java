/*
 * Supplies the random sampling flag that DnsEventListener uses for resolution reports; the
 * listener caches it, so one draw decides for that listener's whole life.
 */
package app.net.telemetry;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Random;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SamplingSupplier extends Lambda<Boolean> implements Function0<Boolean> {
    public static final SamplingSupplier instance;

    public SamplingSupplier() {
        super(0);
    }

    @Override
    public Boolean invoke() {
        AppMethodBeat.i(49968);
        AppMethodBeat.i(49974);
        // samples about one percent
        boolean sampled = new Random().nextInt(100) < 1;
        AppMethodBeat.o(49974);
        // nextInt(100) yields 0 to 99 and only 0 passes the test; a new Random is created on each
        // call.
        Boolean valueOf = Boolean.valueOf(sampled);
        AppMethodBeat.o(49968);
        return valueOf;
    }

    static {
        AppMethodBeat.i(49982);
        instance = new SamplingSupplier();
        AppMethodBeat.o(49982);
    }
}
