package app.norteria.report

import app.cache.error.HttpException
import app.model.ErrorCode
import app.report.reportStatistics
import app.util.launchSafely
import app.util.toHttpError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import net.gardanex.NetworkException

class ReportVideoRefreshTask(
    private val responseThrowable: NetworkException?,
    private val eventName: String,
    private val source: String
) {
    fun run() {
        // Starts as "fail"; the branches below only overwrite it with "success" or "time_out", so
        // any other error reports "fail".
        var success = "fail"
        // No error means success; otherwise the reason is "code/message" from the cause or the error itself
        val failReason = if (responseThrowable == null) {
            success = "success"
            ""
        } else when (val cause = responseThrowable.cause) {
            is HttpException -> {
                if (ErrorCode.SOCKET_TIMEOUT.code == cause.httpCode) {
                    success = "time_out"
                }
                "${cause.httpCode}/${cause.message}"
            }
            else -> cause?.run {
                // Causes other than HttpException are converted to an error code so timeouts are
                // detected the same way.
                val error = this.toHttpError().error
                if (error.code == ErrorCode.SOCKET_TIMEOUT.code) {
                    success = "time_out"
                }
                "${error.code}/${cause.message}"
            } ?: "${responseThrowable.error?.code}/${responseThrowable.msg}"
        }
        val param = hashMapOf<String, String?>().apply {
            this["refresh_status"] = success
            this["source"] = source
            this["fail_reason"] = failReason
        }
        eventName.reportStatistics(param)
    }

    /** Sends this report from a coroutine in scope; a failure goes to the app's coroutine handler. */
    fun launchIn(scope: CoroutineScope): Job = scope.launchSafely { run() }
}
