/*
 * Logs at debug level that the reportImp service call succeeded. The emitted value is ignored, and
 * INSTANCE is the one shared listener.
 */
package ad.openingpage.db;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

public final class ReportSuccessListener implements p.a.x.d {
    public static final ReportSuccessListener INSTANCE = new ReportSuccessListener();

    @Override
    public final void accept(Object obj) {
        AppMethodBeat.i(49613);
        LogRecorder.d(3, "OpeningPageReportHelper", "reportImp service success");
        AppMethodBeat.o(49613);
    }
}
