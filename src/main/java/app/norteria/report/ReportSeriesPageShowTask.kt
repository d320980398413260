/*
 * Sends an imp_series_select statistics event with the series effect name and report channel on
 * each run call.
 */
package app.norteria.report

import app.report.reportStatistics
import com.alnevia.data.beans.ZalsaViaItem

/**
 * @ClassName ReportSeriesPageShowTask
 */
class ReportSeriesPageShowTask(private val zalsaViaItem: ZalsaViaItem) {
    fun run() {
        val map = hashMapOf<String, String>().apply {
            // Without special-type tag info, series_name is sent as an empty string.
            this["series_name"] = zalsaViaItem.tagInfo.specialTypeTagInfo?.effectName ?: ""
            this["channel"] = zalsaViaItem.reportChannel
        }
        "imp_series_select".reportStatistics(map)
    }
}
