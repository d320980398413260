/*
 * Handles the reply to a delete request from the vertical video detail screen. On success it
 * reports a delete click for the item and closes the activity. On error it does nothing.
 */
package app.norteria

import app.network.HttpResponse
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.video.norteria.VerticalVideoDetailActivity
import norteria.report.NorteRiaDataReportHelper

class DeleteResponseHandler(private val item: ZalsaViaItem, private val activity: VerticalVideoDetailActivity) : LoadCallback {

    override fun onSuccess(response: HttpResponse) {
        AppMethodBeat.i(42062);
        NorteRiaDataReportHelper.reportClick(item, activity.enterWay3, "delete")
        // Finish is skipped only when the activity is both finishing and destroyed.
        if (activity.isFinishing && activity.isDestroyed) {
            AppMethodBeat.o(42062);
            return
        }
        activity.finish()
        AppMethodBeat.o(42062);
    }

    override fun onError(throwable: Throwable) {
        AppMethodBeat.i(42066);
        AppMethodBeat.o(42066);
    }
}
