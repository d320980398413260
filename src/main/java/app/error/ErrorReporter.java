/*
 * Sends reported throwables to the crash reporter through one shared instance. It can be passed
 * anywhere an ErrorHandler is expected, or called through the static report method.
 */
package app.error;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.glide.CrashReporter;
import app.runtime.handler.ErrorHandler;

public final class ErrorReporter implements ErrorHandler {

    public static final ErrorReporter INSTANCE;

    static {
        AppMethodBeat.i(43835);
        INSTANCE = new ErrorReporter();
        AppMethodBeat.o(43835);
    }

    @Override
    public final void onError(Throwable th) {
        AppMethodBeat.i(43829);
        // Both paths end here, so each report makes exactly one recordException2 call.
        CrashReporter.recordException2(th);
        AppMethodBeat.o(43829);
    }

    /** Static entry for callers that report a caught throwable without holding the instance. */
    public static void report(Throwable th) {
        INSTANCE.onError(th);
    }
}
