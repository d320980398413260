package app.main.video.quality

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * Analytics for the low-quality notice on a video page (the link to the content standards).
 */
object LowQualityReporter {
    const val EVENT_CLICK = "low_quality_click"

    fun reportClick(tag: String?) {
        val props = JSONObject()
        props.put("tag", tag ?: "")
        SensorsDataAPI.sharedInstance().track(EVENT_CLICK, props)
    }
}
