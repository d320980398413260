/*
 * RxJava error consumer that passes each throwable to LogRecorder.e under the "SessionReportTask"
 * tag with a fixed message.
 */
package app.session.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;
import miui.common.log.LogRecorder;

public final class ReportErrorConsumer<T> implements Consumer<Throwable> {
    public static final ReportErrorConsumer INSTANCE;

    static {
        AppMethodBeat.i(39172);
        INSTANCE = new ReportErrorConsumer();
        AppMethodBeat.o(39172);
    }

    @Override
    public void accept(Throwable th) {
        AppMethodBeat.i(39164);
        Throwable error = th;
        AppMethodBeat.i(39166);
        // The error is only logged; nothing is retried or rethrown here.
        LogRecorder.e(6, "SessionReportTask", "session report error", error);
        AppMethodBeat.o(39166);
        AppMethodBeat.o(39164);
    }
}
