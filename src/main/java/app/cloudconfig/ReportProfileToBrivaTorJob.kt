/*
 * Reports one play event for the wrapped item through BrivaTorReporter, passing event code 6 and
 * no extra data.
 */
package app.cloudconfig

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import app.report.BrivaTorReporter

class ReportProfileToBrivaTorJob(private val zalsaViaItem: ZalsaViaItem) {

    fun run() {
        AppMethodBeat.i(48654)
        AppMethodBeat.i(48236)
        BrivaTorReporter.reportPlayOnce(zalsaViaItem, 6, null)
        AppMethodBeat.o(48236)
        AppMethodBeat.o(48654)
    }
}
