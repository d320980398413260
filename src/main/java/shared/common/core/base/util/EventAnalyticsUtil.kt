package shared.common.core.base.util

import app.report.ReportEvent

/**
 * Category/label events, such as ("Videos", channel) when a video is saved for publishing.
 */
object EventAnalyticsUtil {
    @JvmStatic
    fun trackEvent(category: String, label: String) {
        val builder = ReportEvent.Builder()
        builder.eventName = category
        builder.putCommonParam("label", label)
            .build()
            .dispatch()
    }
}
