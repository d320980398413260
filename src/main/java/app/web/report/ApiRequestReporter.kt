/*
 * Builds and sends one api_request_result event per call, carrying the request path, loading time,
 * outcome, counts, trace and call ids, and retry state.
 */
package app.web.report

import app.report.ReportRequest
import com.tencent.matrix.trace.core.AppMethodBeat

object ApiRequestReporter {
    fun reportApiResult(
        path: String,
        loadingTime: Long,
        isSuccess: Boolean,
        failReason: String?,
        count: Int,
        traceId: String?,
        realCount: Int,
        isRetry: Boolean,
        callId: Long,
        responseCode: Int
    ) {
        AppMethodBeat.i(47867)
        val builder = ReportRequest.Builder()
        builder.eventName = "api_request_result"
        builder.addString("path", path)
        // Success is sent as the text true or false rather than as a boolean value.
        builder.addString("is_success", if (isSuccess) "true" else "false")
        builder.addObjectExtra("loading_time", loadingTime)
        // A null fail reason or trace id becomes an empty string, so both fields are always
        // present.
        builder.addObjectExtra("fail_reason", if (failReason == null) "" else failReason)
        builder.addObjectExtra("count", count)
        builder.addObjectExtra("trace_id", traceId ?: "")
        builder.addObjectExtra("real_count", realCount)
        builder.addObjectExtra("is_retry", java.lang.Boolean.valueOf(isRetry))
        builder.addObjectExtra("call_id", java.lang.Long.valueOf(callId))
        // The response code is sent only for failures; a successful request's event has no
        // response_code field.
        if (!isSuccess) {
            builder.addObjectExtra("response_code", java.lang.Integer.valueOf(responseCode))
        }
        builder.enableForceReport()
        builder.build().reportIfEnabled()
        AppMethodBeat.o(47867)
    }
}
