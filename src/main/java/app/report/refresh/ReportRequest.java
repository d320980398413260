/*
 * Immutable pairing of one batch with the URL it is sent to, captured when sendBatch runs so that
 * later changes to reportUrl do not affect it.
 */
package app.report.refresh;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ReportRequest {
    public final CacheRecord batch;
    public final String reportUrl;

    static {
        AppMethodBeat.i(39006);
        AppMethodBeat.o(39006);
    }

    public ReportRequest(CacheRecord cacheRecord, String mReportUrl) {
        AppMethodBeat.i(39004);
        this.batch = cacheRecord;
        this.reportUrl = mReportUrl;
        AppMethodBeat.o(39004);
    }
}
