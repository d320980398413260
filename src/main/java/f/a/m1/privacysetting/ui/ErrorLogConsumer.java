/*
 * Shared RxJava error consumer that logs a failed video-visibility change, with the throwable,
 * under the "PrivateSettingHelper" tag.
 */
package f.a.m1.privacysetting.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import miui.common.log.LogRecorder;

public final class ErrorLogConsumer<T> implements Consumer {
    public static final ErrorLogConsumer INSTANCE;

    static {
        AppMethodBeat.i(32383);
        INSTANCE = new ErrorLogConsumer<>();
        AppMethodBeat.o(32383);
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(32373);
        // Anything other than a Throwable throws ClassCastException here; null passes the cast.
        Throwable th = (Throwable) obj;
        AppMethodBeat.i(32377);
        LogRecorder.e(6, "PrivateSettingHelper", "changeVideoVisible error", th);
        AppMethodBeat.o(32377);
        AppMethodBeat.o(32373);
    }
}
