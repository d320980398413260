package com.alnevia.report

import app.report.ReportRequest
import app.report.SensorsDataWrapper

/** Reports of the app's own upgrade prompts. */
object LocalTrace {

    /** The answer to the store's update prompt: "agree" or "disagree". */
    @JvmStatic
    fun sendClickUpgrade(agree: Boolean) {
        val params = hashMapOf("position" to if (agree) "agree" else "disagree")
        val enabled = SensorsDataWrapper.getInstance().enabled
        val request = ReportRequest(
            "click_gpapp_update", params, null, null, null, null, null, null,
            false, false, true, enabled, false, false
        )
        request.silent = false
        request.report()
    }
}
