/*
 * Prints the stack trace of each Throwable passed to accept and does nothing else; INSTANCE is the
 * one shared object.
 */
package app.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ErrorLogConsumer implements p.a.x.d<Throwable> {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override // p.a.x.d
    public final void accept(Throwable it) {
        AppMethodBeat.i(48110);
        it.printStackTrace();
        AppMethodBeat.o(48110);
    }
}
