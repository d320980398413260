/*
 * Acts as the per-call OkHttp event listener for video requests. It logs each lifecycle step and
 * times the dns and conn stages through BaseEventListener. It records which CDN address served
 * each url. When the base class reports a result, it sends a video_connect_measure event. The
 * companion FACTORY gives each call its own listener with an increasing id starting at 1. Writes
 * to VideoIpCache and tracker building are posted to the main thread.
 */
package app.video.http

import app.common.AppInfo
import app.http.BaseEventListener
import app.network.formatSocketAddress
import app.report2.EventTracker
import app.threads.MainThreadHandler
import app.util3.AppUtils
import app.ad.PlayerSources

import miui.common.log.LogRecorder

import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.internal.connection.RealConnection

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.atomic.AtomicLong

class VideoCallEventListener(callId: Long, requestUrl: HttpUrl) :
    BaseEventListener(callId, requestUrl) {

    val tag = "VideoEventListener"

    override fun callEnd(call: Call) {
        super.callEnd(call)
        LogRecorder.d(3, tag, "callEnd url=$url")
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        LogRecorder.d(3, tag, "callFailed url=$url, exception:${ioe.message}")
    }

    override fun callStart(call: Call) {
        super.callStart(call)
        LogRecorder.d(3, tag, "callStart: url=$url, call=$call")
    }

    /**
     * 连接完成
     */
    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        LogRecorder.d(3, tag, "connectEnd $url ${inetSocketAddress.formatSocketAddress()}")
    }

    /**
     * 连接失败
     */
    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, null, ioe)
        LogRecorder.e(6, tag, "connectFailed $url ${inetSocketAddress.formatSocketAddress()}", ioe)
    }

    /**
     * 开始连接
     */
    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        // Instead of calling super, this only opens the "conn" stage timing.
        startStage("conn")
        LogRecorder.d(3, tag, "connectStart ")
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        LogRecorder.d(
                3,
                tag,
                "connectionAcquired: call=$call, connection=$connection@${Integer.toHexString(connection.hashCode())}"
        )
        // Only a RealConnection exposes its route here, so other Connection types leave the CDN
        // cache untouched.
        if (connection is RealConnection) {
            // The address is formatted before posting, so the main-thread block captures only a
            // string.
            val hostAddress = connection.route().socketAddress().formatSocketAddress()
            MainThreadHandler.post {
                val ipCache = VideoIpCache.getInstance()
                ipCache.cdnIpMap[url] = hostAddress
                // A repeated url overwrites its entry without growing the map. Only the 51st
                // distinct url, or a later one, makes the size exceed 50 and triggers trimIpMap.
                if (ipCache.cdnIpMap.size > 50) {
                    ipCache.trimIpMap(ipCache.cdnIpMap)
                }
            }
        }
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        LogRecorder.d(
                3,
                tag,
                "connectionReleased: call=$call, connection=$connection@${Integer.toHexString(connection.hashCode())}"
        )
    }

    /**
     * 域名解析完成
     */
    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        // Closes the "dns" stage that dnsStart opened.
        endStage("dns")
        // Only the first resolved address is logged; an empty list logs an empty string.
        LogRecorder.d(
                3,
                tag,
                "dnsEnd $url ${if (inetAddressList.isNotEmpty()) inetAddressList[0].hostAddress else ""}"
        )
    }

    /**
     * 开始DNS解析
     */
    override fun dnsStart(call: Call, domainName: String) {
        startStage("dns")
        LogRecorder.d(3, tag, "dnsStart ")
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        LogRecorder.d(3, tag, "secureConnectEnd $url")
    }

    override fun secureConnectStart(call: Call) {
        // This calls startTrace rather than super.
        startTrace()
        LogRecorder.d(3, tag, "secureConnectStart ")
    }

    override fun reportResult(result: String, errorMessage: String, errorMessageCause: String?, duration: Long) {
        // HashMap's constructor copies durations now, so the posted block reports the stage
        // timings as they were at report time.
        val durationMap = HashMap(durations)
        MainThreadHandler.post {
            // The common fields from createConnectMeasureTracker come first, then the result
            // fields, and flush sends the event.
            createConnectMeasureTracker().apply {
                put("result", result)
                put("request_time", duration)
                put("exception_msg", errorMessage)
                // exception_msg_cause is added only when a cause is present.
                errorMessageCause?.let {
                    put("exception_msg_cause", errorMessageCause)
                }
                // Each timed stage becomes its own field and overwrites any earlier field with the
                // same key.
                durationMap.forEach { (key, value) ->
                    put(key, value)
                }
            }.flush()
        }
    }

    override fun reportError(duration: Long, errorMessage: String, errorMessageCause: String?) {
        // Failed connections are not sent to the tracker
        MainThreadHandler.post { }
    }

    override fun createConnectStartTracker(): EventTracker.TrackerBuilder = EventTracker.TrackerBuilder().apply {
        setTag("video_connect_start")
        put("url", url)
    }

    /**
     * Every measure event carries PlayerSources.getMaxBufferUs under bitrate, the cached CDN ip
     * and video length for this url, whether the app is in front, and the url.
     */
    override fun createConnectMeasureTracker(): EventTracker.TrackerBuilder = EventTracker.TrackerBuilder().apply {
        setTag("video_connect_measure")
        put("bitrate", PlayerSources.getMaxBufferUs())
        // This is the address that connectionAcquired stored for this url, provided its posted
        // write has already run.
        put("cdn_ip", VideoIpCache.getInstance().getCdnIp(url))
        put("video_length", VideoIpCache.getInstance().getVideoLength(url))
        put("is_360p", app.util2.CommonUtils.endsWithEmpty(url))
        put("is_front", AppInfo.getInstance().isFront())
        put("url", url)
    }

    companion object {
        val FACTORY: EventListener.Factory = object : EventListener.Factory {
            // The counter is shared by all listeners this factory creates, and AtomicLong keeps
            // ids unique when calls start on different threads.
            private val counter = AtomicLong(1)

            // OkHttp calls create once per Call, so each request gets its own listener state and
            // durations.
            override fun create(call: Call): EventListener {
                return VideoCallEventListener(
                        counter.getAndIncrement(),
                        call.request().url()
                )
            }
        }
    }
}
