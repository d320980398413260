/*
 * Logs a failed reportImp service call at error level under the OpeningPageReportHelper tag, with
 * the throwable passed along. INSTANCE is the one shared listener.
 */
package ad.openingpage.db;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

public final class ReportErrorListener implements p.a.x.d {
    public static final ReportErrorListener INSTANCE = new ReportErrorListener();

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        AppMethodBeat.i(49617);
        LogRecorder.e(6, "OpeningPageReportHelper", "reportImp service", th);
        AppMethodBeat.o(49617);
    }
}
