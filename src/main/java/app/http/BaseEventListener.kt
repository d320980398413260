package app.http

import android.os.SystemClock
import app.report2.EventTracker
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Protocol
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * OkHttp call listener that times one call's stages (dns, conn, ssl) and the whole call, and hands
 * the outcome to reportResult (a traced call that ended) and reportError (a failed call).
 * Subclasses say which trackers the timings go to.
 */
abstract class BaseEventListener(val callId: Long, requestUrl: HttpUrl) : EventListener() {

    /** The requested address as text. */
    val url: String = requestUrl.toString()

    /** Milliseconds each finished stage took, by stage name. */
    val durations: MutableMap<String, Long> = LinkedHashMap()

    private val stageStarts = HashMap<String, Long>()
    private var callStartTime = 0L
    private var traceStarted = false

    /** Marks that the connection work of this call has begun; the start tracker is sent once. */
    protected fun startTrace() {
        if (traceStarted) return
        traceStarted = true
        createConnectStartTracker().flush()
    }

    protected fun startStage(stage: String) {
        startTrace()
        stageStarts[stage] = SystemClock.elapsedRealtime()
    }

    protected fun endStage(stage: String) {
        val start = stageStarts.remove(stage) ?: return
        durations[stage] = SystemClock.elapsedRealtime() - start
    }

    private fun elapsed(): Long =
        if (callStartTime == 0L) 0L else SystemClock.elapsedRealtime() - callStartTime

    override fun callStart(call: Call) {
        callStartTime = SystemClock.elapsedRealtime()
    }

    override fun dnsStart(call: Call, domainName: String) {
        startStage("dns")
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        endStage("dns")
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        startStage("conn")
    }

    override fun secureConnectStart(call: Call) {
        startStage("ssl")
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        endStage("ssl")
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        endStage("conn")
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        endStage("conn")
    }

    override fun callEnd(call: Call) {
        if (traceStarted) {
            reportResult("success", "", null, elapsed())
        }
    }

    override fun callFailed(call: Call, ioe: IOException) {
        val duration = elapsed()
        val message = ioe.message ?: ioe.javaClass.name
        val cause = ioe.cause?.let { it.message ?: it.javaClass.name }
        reportError(duration, message, cause)
        if (traceStarted) {
            reportResult("fail", message, cause, duration)
        }
    }

    /** A call whose connection work was traced ended, with result "success" or "fail". */
    abstract fun reportResult(result: String, errorMessage: String, errorMessageCause: String?, duration: Long)

    /** The call failed. */
    abstract fun reportError(duration: Long, errorMessage: String, errorMessageCause: String?)

    abstract fun createConnectStartTracker(): EventTracker.TrackerBuilder

    abstract fun createConnectMeasureTracker(): EventTracker.TrackerBuilder
}
