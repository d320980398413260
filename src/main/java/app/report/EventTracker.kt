/*
 * Sends named events as silent ReportRequests with region fixed to "IN" and the current language
 * as common parameters. trackIfEnabled adds a gate on UserUtils.isSameDayAsOpen before delegating
 * to track.
 */
package app.report

import app.status.LanguageSettings
import app.util.UserUtils
import java.util.HashMap

object EventTracker {
    fun track(event: String) {
        val commonParams = HashMap<String, String>()
        commonParams["region"] = "IN"
        commonParams["language"] = LanguageSettings.getLanguage()
        ReportRequest(
            event, HashMap<String, String>(), null, null, commonParams,
            null, null, null, false, false, true, false, false, false
        ).apply { silent = true }.reportIfEnabled()
    }

    fun trackIfEnabled(event: String) {
        // The event is dropped unless isSameDayAsOpen() is true.
        if (UserUtils.isSameDayAsOpen()) {
            track(event)
        }
    }
}
