/*
 * Holds nothing but a static initializer that opens and closes one AppMethodBeat mark when the
 * class loads.
 */
package f.a.m1.q.tracehelper;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class TraceBootstrap {

    static {
        AppMethodBeat.i(33509);
        AppMethodBeat.o(33509);
    }

}
