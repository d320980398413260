/*
 * RxJava Consumer that logs the Throwable it receives as an error under the "LanguageUtil" tag. It
 * keeps no state, so one static instance is provided for reuse. An argument that is not a
 * Throwable fails the cast with ClassCastException.
 */
package app.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

public final class ErrorLogConsumer implements io.reactivex.functions.Consumer<Object> {
    public static final ErrorLogConsumer instance = new ErrorLogConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        LanguageUtil languageUtil = LanguageUtil.instance;
        AppMethodBeat.i(53110);
        LogRecorder.e(6, "LanguageUtil", "error", throwable);
        AppMethodBeat.o(53110);
    }
}
