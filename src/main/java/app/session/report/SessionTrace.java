/*
 * Declares no fields or methods; its static initialiser only emits a paired trace mark.
 */
package app.session.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class SessionTrace {
    static {
        AppMethodBeat.i(39190);
        AppMethodBeat.o(39190);
    }
}
