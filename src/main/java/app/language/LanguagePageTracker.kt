/*
 * Sends one impression report for the language page, with an extra "source" value that is
 * "startpage" when pageType is 0 and "settingpage" for any other value.
 */
package app.language

import app.report.ReportRequest
import app.report.SensorsDataWrapper

object LanguagePageTracker {
    fun trackLanguagePageImpression(pageType: Int) {
        val params = HashMap<String, Any>()
        val sourceValue = if (pageType == 0) "startpage" else "settingpage"
        val extra = HashMap<String, Any>()
        extra["source"] = sourceValue
        // The report is only enabled when the sensors data wrapper is enabled at the moment of the
        // call.
        val reportEnabled = SensorsDataWrapper.getInstance().enabled

        ReportRequest(
            "imp_language_page", params, null, null, null, extra, null, null,
            false, false, true, reportEnabled, false, false
        ).apply {
            silent = false
        }.report()
    }
}
