package app.main.guide

import android.view.View
import app.main.util.LocalFlags
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * The hint that a tap on the author's name opens the profile: once the user did it, the hint is
 * done; each such tap is tracked.
 */
object ProfileGuide {
    const val KEY_DONE = "profile_guide_done"

    @JvmStatic
    fun onNameClick(nameView: View?, videoId: String?, from: String) {
        nameView?.isSelected = false
        LocalFlags.put(KEY_DONE, true)
        SensorsDataAPI.sharedInstance().track(
            "profile_guide_click", JSONObject().put("doc_id", videoId ?: "").put("from", from)
        )
    }

    @JvmStatic
    fun isDone(): Boolean = LocalFlags.get(KEY_DONE, false)
}
