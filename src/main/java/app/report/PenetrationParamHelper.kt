/*
 * Builds the JSON string of extra parameters attached to reports. When the "key_go_deferred_link"
 * gateway flag is on, attribution fields from AdjustWrapper and GoogleDeepLink are loaded once and
 * cached. While the flag is off, loading is retried on every call. deeplinkDocId is one-shot: it
 * is sent once and then cleared. refresh_count and user_type are rewritten on every call.
 */
package app.report

import app.adjust.AdjustWrapper
import app.deeplink.google.GoogleDeepLink
import app.report.refresh.RefreshCountManager
import app.util.UserUtils
import miui.common.log.LogRecorder
import org.json.JSONObject

object PenetrationParamHelper {

    private var deferredLink: Boolean = false
    var deeplinkDocId: String? = null
    private var params: JSONObject? = null

    @JvmStatic
    fun getPenetrationParams(): String {
        try {
            // Cached params are reused only after a load saw the flag set; otherwise the flag is
            // queried again.
            if (params == null || !deferredLink) {
                loadParams()
            }
            // An empty object is used when the flag is off, so the per-call fields below are still
            // sent.
            if (params == null) {
                params = JSONObject()
            }
            if (deeplinkDocId.isNullOrEmpty()) {
                // The cached object is shared across calls, so an id added earlier must be removed
                // or it would repeat.
                params?.remove("deeplinkDocId")
            } else {
                params?.put("deeplinkDocId", deeplinkDocId)
                deeplinkDocId = null
            }
            params?.put("refresh_count", RefreshCountManager.getPopularRefreshCount())
            params?.put("user_type", UserUtils.getNewUserTodayFlag())
        } catch (e: Exception) {
            // After an error, whatever params already holds is returned, possibly only partly
            // updated; "" is returned only when params is null.
            LogRecorder.d(6, "PenetrationParamHelper", e.message)
        }
        return params?.toString() ?: ""
    }

    private fun loadParams() {
        deferredLink = GoogleDeepLink.queryGatewayFlag("key_go_deferred_link", false)
        if (deferredLink) {
            params = JSONObject().apply {
                put("promotion_channel", AdjustWrapper.getAttributionChannel())
                put("ad_location_state", GoogleDeepLink.getLocationState())
                put("ad_location_city", GoogleDeepLink.getLocationCity())
            }
        }
    }

}
