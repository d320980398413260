package app.base.video.feed.report

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * Analytics of the video feed's own controls.
 */
object TrackHelper {
    const val EVENT_REFRESH_CLICK = "feed_refresh_click"

    /** The "refresh" button of the feed's error page was tapped. */
    @JvmStatic
    fun onRefreshClick() {
        SensorsDataAPI.sharedInstance().track(EVENT_REFRESH_CLICK, JSONObject())
    }
}
