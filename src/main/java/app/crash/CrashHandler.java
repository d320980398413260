/*
 * Catches uncaught throwables and either ends the process or hands them on. Two kinds are reported
 * through CrashReporter and then end the process after a one-second pause: a TimeoutException on
 * the thread named FinalizerWatchdogDaemon, and any throwable whose message contains the
 * notification text in the check. Any other throwable goes to the wrapped default handler, or
 * straight to the kill when none was given. ProcessKiller holds no state, and its one shared
 * instance in helper is only passed to the static kill method.
 */
package app.crash;


import com.tencent.matrix.trace.core.AppMethodBeat;

import app.glide.CrashReporter;

import java.util.Objects;
import java.util.concurrent.TimeoutException;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * The single ProcessKiller instance, passed to kill only to satisfy its non-null check.
     */
    public static final ProcessKiller helper;
    /**
     * Handler that receives every throwable outside the two reported kinds; may be null.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;

    static {
        AppMethodBeat.i(48112);
        helper = new ProcessKiller(null);
        AppMethodBeat.o(48112);
    }

    public CrashHandler(Thread.UncaughtExceptionHandler defaultHandler, DefaultConstructorMarker marker) {
        this.defaultHandler = defaultHandler;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public void uncaughtException(Thread thread, Throwable ex) {
        AppMethodBeat.i(48106);
        Intrinsics.checkNotNullParameter(thread, "t");
        Intrinsics.checkNotNullParameter(ex, "e");
        // Known system crashes are recorded and the process ends quietly instead of passing them on.
        if ((Intrinsics.areEqual(thread.getName(), "FinalizerWatchdogDaemon") && (ex instanceof TimeoutException)) || (ex.getMessage() != null && StringsKt.contains(ex.getMessage(), "Bad notification posted from", false))) {
            CrashReporter.recordException(ex);
            try {
                // An interruption or other throwable during the pause is wrapped and discarded, so
                // the kill below still runs.
                Thread.sleep(1000L);
            } catch (Throwable th) {
                kotlin.ResultKt.createFailure(th);
            }
            ProcessKiller.kill(helper);
            AppMethodBeat.o(48106);
            return;
        }
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, ex);
            AppMethodBeat.o(48106);
            return;
        }
        // Without a default handler, unmatched throwables also end the process, but they are not
        // reported first.
        ProcessKiller.kill(helper);
        AppMethodBeat.o(48106);
    }

    public static final class ProcessKiller {
        public ProcessKiller(DefaultConstructorMarker marker) {
        }

        /**
         * Kills this process by pid, then calls System.exit(10) as a second attempt. The
         * RuntimeException is thrown only if both calls return, and the catch below swallows it
         * along with any other failure, so kill returns normally.
         */
        public static final void kill(ProcessKiller killer) {
            AppMethodBeat.i(48110);
            Objects.requireNonNull(killer);
            AppMethodBeat.i(48103);
            try {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(10);
                RuntimeException e = new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
                AppMethodBeat.o(48103);
                throw e;
            } catch (Throwable t) {
                // Any failure while terminating is ignored.
                AppMethodBeat.o(48103);
                AppMethodBeat.o(48110);
                return;
            }
        }
    }
}
