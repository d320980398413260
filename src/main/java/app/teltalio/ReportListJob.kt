/*
 * Suspending job that asks the view model to report the list for the captured last visible item
 * position.
 */
package app.teltalio

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity

internal class ReportListJob(private val lastVisibleItemPosition: Int, private val activity: TeltaLioActivity) {
    suspend fun run() {
        AppMethodBeat.i(41351)
        activity.viewModel.reportList(lastVisibleItemPosition)
        AppMethodBeat.o(41351)
    }
}
