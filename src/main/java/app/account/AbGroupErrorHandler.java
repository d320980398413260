/*
 * Logs any error from the account-group report request, so a failed report reaches a handler
 * instead of going unhandled in the stream; one shared instance is used by every subscription.
 */
package app.account;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

public final class AbGroupErrorHandler<T> implements io.reactivex.functions.Consumer {
    public static final AbGroupErrorHandler INSTANCE;

    static {
        AppMethodBeat.i(42309);
        INSTANCE = new AbGroupErrorHandler<>();
        AppMethodBeat.o(42309);
    }

    @Override
    public void accept(Object o) {
        AppMethodBeat.i(42298);
        Throwable th = (Throwable) o;
        AppMethodBeat.i(42302);
        LogRecorder.e(6, "ABGroupReporter", "checkReportAccountGroup failed", th);
        AppMethodBeat.o(42302);
        AppMethodBeat.o(42298);
    }
}
