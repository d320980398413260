package app.main.feed.standards

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/** Analytics of the content-standards link shown on a video that failed review. */
object StandardsReporter {
    const val EVENT = "content_standards_click"

    @JvmStatic
    fun reportClick(auditTag: String?) {
        SensorsDataAPI.sharedInstance().track(EVENT, JSONObject().put("audit_tag", auditTag ?: ""))
    }
}
