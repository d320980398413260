/*
 * Passes every throwable it receives to ErrorReporter.report without rethrowing it; one shared
 * instance is kept in the static field.
 */
package app.error.handler;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.error.ErrorReporter;
import e.q.a.h;

public final class ErrorHandler implements h {
    public static final ErrorHandler instance = new ErrorHandler();

    @Override // e.q.a.h
    public final void a(Throwable throwable) {
        int initState = ErrorHandling.initState;
        AppMethodBeat.i(52831);
        ErrorReporter.report(throwable);
        AppMethodBeat.o(52831);
    }
}
