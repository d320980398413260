/*
 * Turns analytics events into report requests. Events with null or empty names are dropped, and
 * parameters are copied into a new map. Each request is sent with forcing off. The class also
 * supplies the app's common parameters as a string map.
 */
package app.webgame.callbacks

import app.analytics.AnalyticsCallback
import app.report.ReportConfig
import app.report.ReportRequest
import app.util3.AppUtils

class WebGameAnalytics : AnalyticsCallback {
    override fun trackEvent(eventName: String?, params: Map<String, Any>?) {
        if (eventName.isNullOrEmpty()) return

        // Null or empty params leave this map empty, so the request receives null rather than an
        // empty map.
        val stringParams = HashMap<String, Any>()
        if (params?.isNotEmpty() == true) {
            stringParams.putAll(params)
        }

        val request = ReportRequest(
            eventName,
            HashMap(),
            null,
            null,
            null,
            if (stringParams.isNotEmpty()) HashMap(stringParams) else null,
            null,
            null,
            false,
            false,
            true,
            ReportConfig.instance.enabled,
            false,
            false
        )
        request.forceReport = false
        request.send()
    }

    override fun getCommonParams(): HashMap<String, String> {
        return AppUtils.getCommonParams() as HashMap<String, String>
    }
}
