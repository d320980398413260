/*
 * Reports a video refresh result under the caller's event name. The ApiError becomes a status and
 * a fail reason, which are stored with the source in a traced map. A ReportRequest built with the
 * reportEnabled flag read here is then sent.
 */
package norteria.report

import app.report.ReportRequest
import app.trace.util.TracedHelpers
import app.util.CoroutineUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.net.ErrorType2
import miui.common.net.error.ApiError
import miui.common.source.error.NetworkSourceException

fun reportVideoRefreshEvent(responseThrowable: ApiError?, eventName: String, source:String) {
    AppMethodBeat.i(42145)
    // The status stays "fail" unless a null error or a socket-timeout code changes it.
    var status = "fail"
    val failReason = if (responseThrowable == null) {
        status = "success"
        ""
    } else if (responseThrowable.cause is NetworkSourceException) {
        val cause = responseThrowable.cause as NetworkSourceException
        if (ErrorType2.SOCKET_TIMEOUT.code == cause.httpCode) {
            status = "time_out"
        }
        "${cause.httpCode}/${cause.message}"
    } else {
        // Other causes are mapped through CoroutineUtils.toApiError. With no cause at all, the
        // throwable's own code and msg are used, and a null error prints as "null" in the
        // template.
        responseThrowable.cause?.let {
            val error: ApiError = CoroutineUtils.toApiError(it)
            if (error.error.code == ErrorType2.SOCKET_TIMEOUT.code) {
                status = "time_out"
            }
            return@let "${error.error.code}/${it.message}"
        } ?: "${responseThrowable.error?.code}/${responseThrowable.msg}"
    }
    val paramMap = TracedHelpers.newHashMapTraced(35036, 35036)
    TracedHelpers.putTracedPairOther(35042, paramMap, "refresh_status", status, 35042)
    AppMethodBeat.i(35042)
    paramMap["source"] = source
    AppMethodBeat.o(35042)
    AppMethodBeat.i(35042)
    paramMap["fail_reason"] = failReason
    val enabled = TracedHelpers.traceAndGetInstance(35042, 35051).reportEnabled
    AppMethodBeat.o(35051)

    AppMethodBeat.i(35087)
    val report =
        ReportRequest(
            eventName,
            paramMap,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            false,
            true,
            enabled,
            false,
            false
        )
    // This is cleared after construction, so the event goes out unforced.
    report.forceReport = false
    AppMethodBeat.o(35087)

    report.reportIfEnabled()
    AppMethodBeat.o(42145)
}
