package app.report.session

import android.text.TextUtils
import e.session.report.SessionHelper
import e.session.report.SessionReportManager
import org.json.JSONException

/**
 * Records one view of a feed item in its channel's session: the item's stock entry gets its id,
 * the time, its position and its content type. Nothing is recorded without a channel or stock id.
 */
class SessionReportTask(
    val channelId: String?,
    val stockId: String?,
    val reporter: SessionReportManager,
    val innerPos: Int?,
    val contentType: String?
) : Runnable {

    override fun run() {
        val channel = channelId
        val stock = stockId
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(stock)) return
        val session = reporter.getOrCreateSession(channel!!)
        val stockEntry = SessionHelper.findOrCreateStock(reporter.getOrCreatePageActions(session), stock!!)
        try {
            stockEntry.put("stock_id", stock)
            stockEntry.put("e_t", System.currentTimeMillis())
            // A null position or type removes the key, as org.json put does with null.
            stockEntry.put("pos", innerPos)
            stockEntry.put("i_t", contentType)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
