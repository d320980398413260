/*
 * Reports httpdns lookup and fetch events to EventTracker when tracing is enabled. It reports
 * non-cached Google DNS response codes only from a sampled instance. Each event builds a tagged
 * tracker, adds its fields and flushes it, and a null builder skips the event through the safe
 * calls. The enabled flag and the sample draw are each computed once per instance on first use, so
 * they stay fixed for that instance's lifetime.
 */
package app.net.bridge

import app.download.task.AppUtils as AppInfo
import app.report2.EventTracker
import app.threads.MainThreadHandler
import lib.httpdns.core.adapter.DnsListener
import lib.httpdns.core.model.HostRecord
import java.util.Random

/**
 * DNS请求跟踪埋点上报
 */
class DnsTraceListener : DnsListener {

    /**
     * Read once, so this instance does not see later changes to the trace setting.
     */
    private val enabled by lazy {
        AppInfo.isTraceEnabled()
    }

    // 1%采样上报
    private val sampled by lazy { Random().nextInt(100) < 1 }

    override fun onDnsLookupStart(domain: String) {
        if (isEnabled()) {
            EventTracker.TrackerBuilder()
                    ?.setTag("dns_lookup_start")
                    ?.put("domain", domain)
                    ?.flush()
        }
    }

    override fun onDnsLookupResult(domain: String, record: HostRecord?, costTime: Long) {
        if (isEnabled()) {
            EventTracker.TrackerBuilder()
                    ?.setTag("dns_lookup_result")
                    ?.put("domain", domain)
                    ?.put("cost_time", costTime)
                    ?.apply {
                        // Without a record, only the domain and cost time are sent.
                        if (record == null) return@apply
                        this.put("source", record.source.toString())
                                .put("dns_cache_type", record.dnsCacheType.toString())
                                .put("dns_ip_size", record.ips.size)
                                .put("protocol", record.protocol.orEmpty())
                                .put("cronet", record.cronetEnabled?.toString().orEmpty())
                    }
                    ?.flush()
        }
    }

    override fun onGoogleDnsResponse(responseCode: Int, domain: String, fromCache: Boolean) {
        // Cached responses are never reported. The single sample draw decides for every response
        // of this instance, so an unsampled instance reports none of them.
        if (fromCache.not() && sampled) {
            // Reporter未就绪时延后上报
            if (EventTracker.factory != null) {
                reportGoogleResponse(responseCode, domain)
            } else {
                // Deferred to main-thread idle time, and the factory is not checked again before
                // reporting.
                MainThreadHandler.runWhenIdle {
                    reportGoogleResponse(responseCode, domain)
                }
            }
        }

    }

    override fun onDnsFetchStart(domain: String) {
        if (isEnabled()) {
            EventTracker.TrackerBuilder()
                    ?.setTag("dns_fetch_start")
                    ?.put("domain", domain)
                    ?.flush()
        }
    }

    override fun onDnsFetchResult(domain: String, record: HostRecord?, exceptionMsg: String?, costTime: Long) {
        if (isEnabled()) {
            EventTracker.TrackerBuilder()
                    ?.setTag("dns_fetch_result")
                    ?.put("domain", domain)
                    ?.put("cost_time", costTime)
                    ?.put("result", if (record != null) "success" else "fail")
                    ?.apply {
                        if (record == null) return@apply
                        this.put("dns_ip_size", record.ips.size)
                            .put("dns_ips", record.ips.map { it.hostAddress }.distinct().joinToString(separator = "|"))
                            .put("net_type", record.netType)
                            .put("protocol", record.protocol.orEmpty())
                            .put("cronet", record.cronetEnabled?.toString().orEmpty())
                    }
                    ?.apply {
                        // Added whether or not a record was found, so a failed fetch can carry its
                        // message.
                        if (exceptionMsg != null) {
                            this.put("exception_msg", exceptionMsg)
                        }
                    }
                    ?.flush()
        }
    }

    private fun isEnabled(): Boolean {
        return enabled
    }

    private fun reportGoogleResponse(responseCode: Int, domain: String) {
        EventTracker.TrackerBuilder()
                ?.setTag("dns_google_response")
                ?.put("domain", domain)
                ?.put("response_code", responseCode)
                ?.flush()
    }
}
