package app.config

import android.os.SystemClock
import app.model.ApiResponse
import app.report.ReportRequest
import app.report.SensorsDataWrapper

/**
 * Reports each video detail request: when it starts and how it ended (response code and time
 * taken), matched by the call id DetailRequestUtil gives it.
 */
object DetailRequestReporter {
    fun reportRequestStart(source: String, callId: Long) {
        val properties = HashMap<String, Any>()
        properties["source"] = source
        properties["call_id"] = callId
        send("detail_request_start", properties)
    }

    /** sentTime is the SystemClock.elapsedRealtime() at which the request was sent. */
    fun reportRequestResult(response: ApiResponse?, source: String, sentTime: Long, callId: Long) {
        val properties = HashMap<String, Any>()
        properties["source"] = source
        properties["call_id"] = callId
        properties["code"] = response?.code ?: -1
        properties["cost_time"] = SystemClock.elapsedRealtime() - sentTime
        send("detail_request_result", properties)
    }

    private fun send(eventName: String, properties: HashMap<String, Any>) {
        val enabled = SensorsDataWrapper.getInstance().reportEnabled
        ReportRequest(
            eventName, HashMap<String, Any>(), null, null, null, properties, null, null,
            false, false, true, enabled, false, false
        ).reportIfEnabled()
    }
}
