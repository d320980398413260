/*
 * Serves as the error callback for the language switch request in LanguageUtil, logging each
 * received Throwable at error level under the LanguageUtil tag.
 */
package app.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;
import miui.common.log.LogRecorder;

public final class LanguageErrorLogger<T> implements Consumer {
    public static final LanguageErrorLogger instance;

    static {
        AppMethodBeat.i(43916);
        instance = new LanguageErrorLogger<>();
        AppMethodBeat.o(43916);
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(43906);
        // The cast assumes a Throwable, and any other object throws ClassCastException.
        Throwable throwable = (Throwable) obj;
        AppMethodBeat.i(43910);
        LogRecorder.e(6, "LanguageUtil", "error", throwable);
        AppMethodBeat.o(43910);
        AppMethodBeat.o(43906);
    }
}
