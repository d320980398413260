package app.me.listeners

import app.report.ReportEvent
import app.report.SensorsDataWrapper
import app.share.ShareMenuBase

/**
 * Reports of the user's own page: the data-analysis tab shown, and taps on its entries.
 */
object DataCenterTracker {
    /** The analysis tab was shown; "if_monthly" tells whether the month data had loaded. */
    @JvmStatic
    fun impMyAnalysis(hasMonthly: Boolean) {
        val params = HashMap<String, String>()
        params["if_monthly"] = if (hasMonthly) "1" else "0"
        val event = ReportEvent(
            "imp_my_analysis", params, null, null, null, null, null, null,
            false, false, true, SensorsDataWrapper.instance().reportEnabled, false, false
        )
        event.send()
    }

    /** A tap on an entry of the user's own page. */
    @JvmStatic
    fun trackClick(clickType: String) {
        ShareMenuBase.reportClick(clickType)
    }
}
