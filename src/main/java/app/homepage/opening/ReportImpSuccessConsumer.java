/*
 * Shared success handler for the impression request sent by OpeningReportHelper.reportImpression;
 * it only writes a debug log and does not inspect the ApiResponse, so any delivered response is
 * logged as success.
 */
package app.homepage.opening;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.model.ApiResponse;
import io.reactivex.functions.Consumer;

import miui.common.log.LogRecorder;

public final class ReportImpSuccessConsumer<T> implements Consumer<ApiResponse> {
    public static final ReportImpSuccessConsumer INSTANCE;

    static {
        AppMethodBeat.i(40863);
        INSTANCE = new ReportImpSuccessConsumer();
        AppMethodBeat.o(40863);
    }

    @Override
    public void accept(ApiResponse modelResponse) {
        AppMethodBeat.i(40858);
        AppMethodBeat.i(40861);
        LogRecorder.d(3, "OpeningPageReportHelper", "reportImp service success");
        AppMethodBeat.o(40861);
        AppMethodBeat.o(40858);
    }
}
