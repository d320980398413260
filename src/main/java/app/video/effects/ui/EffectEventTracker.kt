/*
 * Builds and sends analytics events for effect, makeup and teltalio clicks and for effect
 * impressions. Each method puts the template id under an event-specific key, plus a status, into a
 * string map. The three click methods also add a result. It then creates a ReportRequest whose
 * enabled flag is read from SensorsDataWrapper at call time, marks it non-silent and calls
 * report(). No state is kept between calls.
 */
package app.video.effects.ui

import android.text.TextUtils
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.effects.assetload.TemplateInfo

/** Analytics tracking for the various effect selection actions on the editing page. */
object EffectEventTracker {

    fun reportEffectClick(state: String, info: TemplateInfo, result: String) {
        // An empty state falls back to a status taken from the template: templateType 5 gives
        // "local" and any other value gives "cloud". A non-empty state is sent unchanged.
        val status = if (TextUtils.isEmpty(state)) {
            if (info.templateType == 5) "local" else "cloud"
        } else {
            state
        }
        val params = HashMap<String, String>()
        params["effect"] = info.templateId
        params["status"] = status
        params["result"] = result
        // The reporting switch is read on every call, so a change in SensorsDataWrapper applies to
        // the next event.
        val enabled = SensorsDataWrapper.getInstance().reportEnabled
        val request = ReportRequest("click_effect_page", params, null, null, null, null, null, null,
            false, false, true, enabled, false, false)
        request.silent = false
        request.report()
    }

    fun reportMakeupClick(state: String, info: TemplateInfo, result: String) {
        val status = if (TextUtils.isEmpty(state)) {
            if (info.templateType == 5) "local" else "cloud"
        } else {
            state
        }
        val params = HashMap<String, String>()
        params["makeup_key"] = info.templateId
        params["status"] = status
        params["result"] = result
        val enabled = SensorsDataWrapper.getInstance().reportEnabled
        val request = ReportRequest("click_makeup", params, null, null, null, null, null, null,
            false, false, true, enabled, false, false)
        request.silent = false
        request.report()
    }

    fun reportTeltaLioClick(state: String, info: TemplateInfo, result: String) {
        // String.isEmpty is used here instead of TextUtils.isEmpty; because state is non-null, the
        // outcome is the same.
        val status = if (state.isEmpty()) {
            if (info.templateType == 5) "local" else "cloud"
        } else {
            state
        }
        val params = HashMap<String, String>()
        params["teltalio_key"] = info.templateId
        params["status"] = status
        params["result"] = result
        val enabled = SensorsDataWrapper.getInstance().reportEnabled
        val request = ReportRequest("click_teltalio", params, null, null, null, null, null, null,
            false, false, true, enabled, false, false)
        request.silent = false
        request.report()
    }

    fun reportEffectImpression(info: TemplateInfo) {
        // Impressions take no caller state, so the status always comes from templateType: 5 is
        // "local" and anything else is "cloud".
        val status = if (info.templateType == 5) "local" else "cloud"
        val params = HashMap<String, String>()
        params["effect"] = info.templateId
        params["status"] = status
        val enabled = SensorsDataWrapper.getInstance().reportEnabled
        val request = ReportRequest("imp_effect_page", params, null, null, null, null, null, null,
            false, false, true, enabled, false, false)
        request.silent = false
        request.report()
    }
}
