/*
 * Forwards Logger2 debug, info and error messages to LogRecorder with a fixed level argument for
 * each. tag and msg, and for errors the throwable, must be non-null or Kotlin's checks throw
 * first.
 */
package app.net.telemetry;

import com.tencent.matrix.trace.core.AppMethodBeat;

import f.z.b.callback.Logger2;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

public final class LogRecorderAdapter implements Logger2 {
    @Override
    public void debug(String tag, String msg) {
        AppMethodBeat.i(49984);
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        LogRecorder.d(6, tag, msg);
        AppMethodBeat.o(49984);
    }

    @Override
    public void info(String tag, String msg) {
        AppMethodBeat.i(49979);
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        LogRecorder.d(3, tag, msg);
        AppMethodBeat.o(49979);
    }

    @Override
    public void error(String tag, String msg, Throwable throwable) {
        AppMethodBeat.i(49988);
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        // The throwable goes to LogRecorder.e alongside the message, so stack traces reach the
        // recorder only through error.
        LogRecorder.e(6, tag, msg, throwable);
        AppMethodBeat.o(49988);
    }
}
