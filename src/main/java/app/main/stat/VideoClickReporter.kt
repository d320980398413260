/*
 * Sends each tap as a Sensors Data event. Each public method builds its own property and passes it
 * to track, which adds doc_id before sending.
 */
package app.main.stat

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/** Analytics of taps on a feed video's controls, each with the video's id. */
object VideoClickReporter {
    @JvmStatic
    fun reportShoot(videoId: String?, type: String) {
        track("video_shoot_click", videoId, JSONObject().put("type", type))
    }

    @JvmStatic
    fun reportElementClick(videoId: String?, element: Int) {
        track("video_element_click", videoId, JSONObject().put("element", element))
    }

    @JvmStatic
    fun reportFollow(videoId: String?, from: String) {
        track("video_follow_click", videoId, JSONObject().put("from", from))
    }

    @JvmStatic
    fun reportAvatarClick(videoId: String?) {
        track("video_avatar_click", videoId, JSONObject())
    }

    private fun track(event: String, videoId: String?, props: JSONObject) {
        // A null videoId goes out as an empty doc_id rather than being left out.
        props.put("doc_id", videoId ?: "")
        SensorsDataAPI.sharedInstance().track(event, props)
    }
}
