/*
 * Repeats a failed call down the chain when its IOException looks retryable, with maxRetries as
 * the cap on total attempts. Every instance shares its RetryState, which is guarded by that
 * object's lock. While the state is enabled, eligible requests retry any failure. Once more than
 * maxFreshRetries eligible requests have passed, only connection-type failures are retried, and
 * none at all if retryDisabled is set. A message containing "canceled" always ends the loop at
 * once. Calls that needed at least one retry are reported in debuggable builds.
 */
package app.net.intercept

import app.common.AppInfo
import app.report2.TrackerBuilder
import app.util.CoroutineUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import java.io.IOException
import java.net.ConnectException
import java.net.UnknownHostException
import miui.common.log.LogRecorder
import z.e0
import z.j0.g.f
import z.u_2

class RetryInterceptor: u_2 {
    private val state = RetryState()

    companion object {
        // These are global switches shared by all instances. retryDisabled only matters once an
        // instance's state has turned general retries off.
        var retryDisabled: Boolean = false
        // This counts total calls, including the first: with 3, a request is tried at most three
        // times.
        var maxRetries: Int = 3
        // This is how many eligible requests pass before general retries stop. With 2, the third
        // eligible request turns enabled off before its own call.
        var maxFreshRetries: Int = 2
    }
    
    
    /**
     * Read once on first use and cached for the life of this interceptor.
     */
    private val debugEnabled = lazy {
        AppMethodBeat.i(29353)
        AppMethodBeat.i(29347)
        val result = AppInfo.isDebuggable()
        AppMethodBeat.o(29347)
        AppMethodBeat.o(29353)
        result
    }

    /**
     * Nothing is reported for calls decided on the first try. response_code is sent only on
     * success, as -1 when absent. A null message becomes an empty string.
     */
    fun reportRetryResult(success: Boolean, retryNum: Int, exceptionMsg: String? = null,
                          responseCode: Int? = null,) {
        AppMethodBeat.i(29359)
        if (retryNum > 0) {
            if (debugEnabled.value) {
                val result = if (success) "success" else "fail"
                val tracker = TrackerBuilder().apply {
                    setTag("http_connect_retry")
                    put("result", result)
                    put("retry_num", retryNum)
                }
                if (success) {
                    tracker.put("response_code", responseCode ?: -1)
                }
                tracker.put("exception_msg", exceptionMsg ?: "")
                tracker.flush()
            }
        }
        AppMethodBeat.o(29359)
    }

    override fun intercept(chain: u_2.a): e0 {
        AppMethodBeat.i(29352)
        val realChain = chain as f
        val request = realChain.f

        // Retrying stays enabled only until the eligible request count passes the limit.
        AppMethodBeat.i(29349)
        // Runs before the first call, so the request that crosses the limit already loses general
        // retries.
        synchronized(state) { state.apply {
            if (enabled && CoroutineUtils.isRetryableRequest(request)) {
                requestCount += 1
                if (requestCount > maxFreshRetries) {
                    enabled = false
                }
            }
        } }
        AppMethodBeat.o(29349)

        var response: e0? = null
        var finalException: IOException? = null
        var retryNum = 0
        var retry = true
        while (retry) {
            retry = try {
                // On success, the message of the last caught exception, if any, goes out with the
                // report, showing what was retried.
                val result = realChain.b(request, realChain.b, realChain.c, realChain.d)
                reportRetryResult(true, retryNum, finalException?.message, result?.d_3)
                AppMethodBeat.o(29352)
                return result
            } catch (e: IOException) {
                finalException = e
                // Lowercased so the substring checks match regardless of case. A null message
                // becomes empty and matches none of them.
                val message = e.message?.lowercase() ?: ""
                // A cancelled call is never retried, whatever the state or exception type.
                if (message.contains("canceled")) {
                    reportRetryResult(false, retryNum, e.message)
                    AppMethodBeat.o(29352)
                    throw e
                }
                AppMethodBeat.i(29357)
                // Read again under the lock, because another request may have turned retries off
                // while this call ran.
                val enableRetry = synchronized(state) { state.enabled } && CoroutineUtils.isRetryableRequest(request)
                AppMethodBeat.o(29357)

                if (enableRetry) {
                    true
                } else {
                    // Checked only after the general path declines, so this switch does not affect
                    // requests still inside the fresh-retry window.
                    if (retryDisabled) {
                        reportRetryResult(false, retryNum, e.message)
                        AppMethodBeat.o(29352)
                        throw e
                    }
                    AppMethodBeat.i(29346)
                    val isNetworkConnectException = AppMethodBeat.i(29343).let {
                        val result = e is UnknownHostException ||
                                e is ConnectException ||
                                message.contains("failed to connect to") ||
                                message.contains("connection") ||
                                message.contains("connect timed out") ||
                                message.contains("handshake")

                        AppMethodBeat.o(29343)
                        result
                    }
                    AppMethodBeat.o(29346)
                    if (isNetworkConnectException) {
                        true
                    } else {
                        reportRetryResult(false, retryNum, e.message)
                        AppMethodBeat.o(29352)
                        throw e
                    }
                }
            }

            // Only failures get here. retryNum counts retries done, so the check below caps total
            // calls at maxRetries: with 3, the third failure gives retryNum 3 and throws.
            if (retry) {
                response?.close()
                retryNum++
                LogRecorder.d(
                    3,
                    "RetryInterceptor",
                    "retryNum = $retryNum"
                )
                if (retryNum >= maxRetries) {
                    reportRetryResult(false, retryNum, finalException?.message)
                    AppMethodBeat.o(29352)
                    // Every catch that leads here has set finalException, so the assertion holds.
                    throw finalException!!
                }
            }
        }
        throw IOException("Shouldn't happen")
    }
}
