/*
 * RxJava consumer that logs a failed account-group report under the ABGroupReporter tag with the
 * throwable attached. It neither rethrows nor retries.
 */
package app.account;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

public final class GroupReportErrorHandler implements io.reactivex.functions.Consumer {
    public static final GroupReportErrorHandler INSTANCE = new GroupReportErrorHandler();

    @Override
    public final void accept(Object obj) {
        // The unchecked cast throws ClassCastException if the stream delivers anything other than
        // a Throwable.
        Throwable th = (Throwable) obj;
        int reportVersion = UidReporter.REPORT_VERSION;
        AppMethodBeat.i(50866);
        LogRecorder.e(6, "ABGroupReporter", "checkReportAccountGroup failed", th);
        AppMethodBeat.o(50866);
    }
}
