/*
 * Pairs a nullable cached record with a report URL string, and ReportCallback reads the handler
 * when the call fails. Both initializers only open and close a trace pair.
 */
package app.brivator.report

import com.tencent.matrix.trace.core.AppMethodBeat
import app.report.refresh.CacheRecord

class ReportRequest(
    @JvmField
    val handler: CacheRecord?,
    @JvmField
    val reportUrl: String
) {
    companion object {
        init {
            AppMethodBeat.i(48002)
            AppMethodBeat.o(48002)
        }
    }

    init {
        AppMethodBeat.i(47987)
        AppMethodBeat.o(47987)
    }
}
