/*
 * Records that an item was viewed and for how long, then starts a reach/browse report on the
 * background dispatcher. A null item ends the call at once; otherwise fromSource picks the store:
 * 1 writes into the SessionActionsRecorder page of the item's channel, any other value into the
 * SessionReportManager page keyed by ssss_popular. Both branches mark the stock entry with is_view
 * 1 and v_d set to playTime.
 */
package norteria.report

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import app.report.ReportReachBrowseCoroutine
import app.report.SessionActionsRecorder
import app.util.CoroutineUtils
import app.coroutine.AppDispatchers
import e.session.report.SessionHelper
import e.session.report.SessionReportManager
import org.json.JSONException

/**
 * 上报MiCloud播放时长
 */
internal suspend fun reportPlayTimeForBrivaTor(zalsaViaItem: ZalsaViaItem?, playTime: Long, playPercent: String, fromSource: Int, enterWay: Int) {
    AppMethodBeat.i(42106);
    AppMethodBeat.i(48157);
    // The early return must close both open trace ids, inner one first, to keep the i/o pairs
    // balanced.
    if (zalsaViaItem == null) {
        AppMethodBeat.o(48157);
        AppMethodBeat.o(42106);
        return
    }

    if (fromSource == 1) {
        val recorder = SessionActionsRecorder.getInstance()
        val channelId = zalsaViaItem.channelId
        val traceId = zalsaViaItem.traceId
        val stockId = zalsaViaItem.stockId
        AppMethodBeat.i(48382);
        SessionHelper.checkInit()
        // The stock entry is written only when all three ids are non-empty; otherwise nothing is
        // recorded here, but the browse report below still runs.
        if (!channelId.isNullOrEmpty() && !traceId.isNullOrEmpty() && !stockId.isNullOrEmpty()) {
            recorder.ensurePage(channelId)
            val stockItem = SessionHelper.findOrCreateStock(recorder.getPageActions(channelId), stockId)
            try {
                stockItem.put("is_view", 1)
                stockItem.put("v_d", playTime)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        AppMethodBeat.o(48382);
    } else {
        val manager = SessionReportManager.getInstance()
        val traceId = zalsaViaItem.traceId
        val stockId = zalsaViaItem.stockId
        AppMethodBeat.i(48261);
        SessionHelper.checkInit()
        val stockNumber = SessionHelper.DEFAULT_VALUE
        // This branch needs no channel id, only trace and stock ids.
        if (!traceId.isNullOrEmpty() && !stockId.isNullOrEmpty()) {
            val stockItem = SessionHelper.findOrCreateStock(manager.getPageActions(manager.buildPageKey("ssss_popular")), stockId)
            try {
                stockItem.put("is_view", 1)
                stockItem.put("v_d", playTime)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        AppMethodBeat.o(48261);
    }

    val reachBrowseCoroutine = ReportReachBrowseCoroutine(playTime, zalsaViaItem, playPercent, enterWay == 0, null)
    CoroutineUtils.runWithContext(AppDispatchers.background(), reachBrowseCoroutine)
    AppMethodBeat.o(48157);
    AppMethodBeat.o(42106);
}
