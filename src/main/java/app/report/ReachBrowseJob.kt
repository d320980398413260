/*
 * Reports one playback of a video item through ReportSender with code 3, passing play time, the
 * item's play count, play percent and whether it was played from a list.
 */
package app.report

import com.alnevia.data.beans.ZalsaViaItem

class ReachBrowseJob(private val playTime: Long, private val item: ZalsaViaItem, private val playPercent: String, private val isFromList: Boolean) {
    fun run() {
        ReportSender.INSTANCE.reportOptional(
                item,
                3,
                ReportSender.OptBeanItems(null, playTime, item.playCount, playPercent, false, null, null, null, false),
                isFromList
        )
    }
}
