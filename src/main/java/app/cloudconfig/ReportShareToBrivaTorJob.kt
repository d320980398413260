/*
 * Marks the wrapped item as shared, launches a background ShareItemJob on the IO scope, and then
 * reports a play event with code 9.
 */
package app.cloudconfig

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import app.util.CoroutineUtils
import app.data.dao.ShareItemJob
import app.report.BrivaTorReporter
import app.coroutine.CoroutineProvider

class ReportShareToBrivaTorJob(private val zalsaViaItem: ZalsaViaItem) {

    fun run() {
        AppMethodBeat.i(48712)
        // The flag makes repeat runs on the same item do nothing, so the job and the report each
        // fire only once.
        if (!zalsaViaItem.isShared) {
            zalsaViaItem.isShared = true
            AppMethodBeat.i(47953)
            CoroutineUtils.launch(CoroutineProvider.instance.ioScope) {
                ShareItemJob(zalsaViaItem).run()
            }
            AppMethodBeat.o(47953)
            AppMethodBeat.i(48200)
            BrivaTorReporter.reportPlayOnce(zalsaViaItem, 9, null)
            AppMethodBeat.o(48200)
        }
        AppMethodBeat.o(48712)
    }
}
