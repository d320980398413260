/*
 * Shared error handler for the impression request that OpeningReportHelper.reportImpression sends
 * to the service; it logs the throwable at level 6 and consumes it, so the failure goes no
 * further.
 */
package app.homepage.opening;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import miui.common.log.LogRecorder;

public final class ReportImpErrorConsumer<T> implements Consumer<Throwable> {
    public static final ReportImpErrorConsumer INSTANCE;

    static {
        AppMethodBeat.i(40814);
        INSTANCE = new ReportImpErrorConsumer();
        AppMethodBeat.o(40814);
    }

    @Override
    public void accept(Throwable throwable) {
        AppMethodBeat.i(40803);
        Throwable error = throwable;
        AppMethodBeat.i(40807);
        LogRecorder.e(6, "OpeningPageReportHelper", "reportImp service", error);
        AppMethodBeat.o(40807);
        AppMethodBeat.o(40803);
    }
}
