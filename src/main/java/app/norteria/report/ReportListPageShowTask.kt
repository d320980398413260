/*
 * Sends an imp_list_select statistics event whenever run is called, with the item's source
 * reported as article_publisher and its reportChannel as channel.
 */
package app.norteria.report

import app.report.reportStatistics
import com.alnevia.data.beans.ZalsaViaItem

/**
 * @ClassName ReportListPageShowTask
 */
class ReportListPageShowTask(private val zalsaViaItem: ZalsaViaItem) {
    fun run() {
        val map = hashMapOf<String, String>().apply {
            this["article_publisher"] = zalsaViaItem.source
            this["channel"] = zalsaViaItem.reportChannel
        }
        "imp_list_select".reportStatistics(map)
    }
}
