package app.webpage

import app.lifecycle.ActivityTracker
import app.report.ReportRequest
import app.report.SensorsDataWrapper

/**
 * Reports of the web resource cache: the check request's start and result, pages asked for before
 * the local copy is ready, and how a resource download ended.
 */
object WebResourceStats {

    private fun send(event: String, extras: HashMap<String, Any?>) {
        ReportRequest(
            event, HashMap<String, String>(), null, null, null, extras, null, null,
            false, false, true, SensorsDataWrapper.getInstance().reportEnabled, false, false
        ).apply { silent = false }.reportIfEnabled()
    }

    /** A page [url] was asked for while the local resources (of [version]) were not ready. */
    @JvmStatic
    fun report(event: String, url: String?, version: String?) {
        val extras = HashMap<String, Any?>()
        extras["url"] = url ?: ""
        extras["h5_version"] = version ?: ""
        send(event, extras)
    }

    /** How a resource download ended: "success", "invalid", "interrupt" or "fail". */
    @JvmStatic
    fun report(status: String) {
        val extras = HashMap<String, Any?>()
        extras["is_front"] = ActivityTracker.inForeground
        extras["status"] = status
        send("h5_download_result", extras)
    }

    @JvmStatic
    fun requestStart() {
        val extras = HashMap<String, Any?>()
        extras["is_front"] = ActivityTracker.inForeground
        send("h5_request_start", extras)
    }

    @JvmStatic
    fun requestResult(success: Boolean, message: String?, code: Int) {
        val extras = HashMap<String, Any?>()
        extras["is_front"] = ActivityTracker.inForeground
        extras["is_success"] = success.toString()
        if (!success) {
            extras["error_msg"] = message ?: ""
            extras["error_code"] = code
        }
        send("h5_request_result", extras)
    }
}
