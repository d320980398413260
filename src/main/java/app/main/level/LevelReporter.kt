/*
 * Sends one analytics event for each badge tap, with the tapped element and the creator's level as
 * its two properties.
 */
package app.main.level

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/** Analytics of the creator-level badge on videos. */
object LevelReporter {
    const val EVENT = "creator_level_click"

    @JvmStatic
    fun reportClick(element: String, level: Int) {
        SensorsDataAPI.sharedInstance().track(EVENT, JSONObject().put("element", element).put("level", level))
    }
}
