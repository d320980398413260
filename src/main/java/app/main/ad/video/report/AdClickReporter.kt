package app.main.ad.video.report

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/** Analytics of taps on the parts of a feed ad. */
object AdClickReporter {
    const val EVENT = "feed_ad_click"

    @JvmStatic
    fun report(element: String) {
        SensorsDataAPI.sharedInstance().track(EVENT, JSONObject().put("element", element))
    }
}
