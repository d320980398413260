/*
 * Keeps DNS records for a fixed set of domains fresh by polling over DNS-over-HTTPS. start walks
 * the domains once. For each domain it either reuses a cached record and schedules the next poll
 * for when that record's TTL runs out, or resolves the domain at once. Each resolve stores its
 * result in HttpDnsCache and schedules the next poll from the new TTL. Polls travel as
 * MESSAGE_POLL messages through handler, which calls resolveDomain again, so every domain cycles
 * through resolve, wait and resolve until stopped is set.
 */
package app.dns.poll

import android.os.Looper
import android.os.Message
import android.os.SystemClock
import app.solnolor.SolnoLorRegistry
import dns.cache.HttpDnsCache
import dns.config.DnsData
import dns.config.DnsSource
import dns.config.DnsTransport
import app.net.doh.DnsOverHttps
import dns.provider.NetworkStatusManager
import app.util2.CommonUtils
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import java.util.concurrent.TimeUnit

class AsyncPollExecutor(
    @JvmField val domains: Set<String>,
    private val failureDelaySeconds: Long,
) {
    /**
     * Created on first use and bound to the main looper, so delayed poll messages are delivered
     * there.
     */
    val handler by lazy {
        AsyncPollHandler(
            owner = this,
            looper = Looper.getMainLooper()
        )
    }

    /**
     * Checked by every step of the cycle; once it is true, the collect loop, resolveDomain and
     * scheduleDomain all return early, which ends the polling.
     */
    @Volatile
    @JvmField internal var stopped = false

    fun start() {
        SolnoLorRegistry.logger?.debug("AsyncPollDns", "poll start:" + domains.joinToString { it })
        this.stopped = false
        // Clears every pending poll, so a restart does not leave old timers running beside the new
        // ones.
        handler.removeMessages(MESSAGE_POLL)
        SolnoLorRegistry.monitor.launch {
            domains.asFlow().collect { domain ->
                if (stopped) return@collect
                val record = HttpDnsCache.getValidRecord(domain)
                if (record != null) {
                    val elapsed = SystemClock.elapsedRealtime() - record.timeStamp
                    val ttlMs = TimeUnit.SECONDS.toMillis(record.ttl)
                    // Time left on the cached record: a ttl of 60 s stored 20 s ago gives 60000 −
                    // 20000 = 40000 ms.
                    val delayMs = ttlMs - elapsed
                    scheduleDomain(domain, delayMs)
                } else {
                    resolveDomain(domain)
                }
            }
        }
    }

    // 解析失败时重试，次数用完后按失败间隔重新调度
    fun resolveDomain(domain: String, attemptsRemaining: Int = 3) {
        if (stopped) return
        val result = runCatching {
            val response = DnsOverHttps.INSTANCE.query(domain)
            val protocol = response.protocol()
            val ipEntry = CommonUtils.parseDnsResponse(DnsOverHttps.INSTANCE.query(domain), domain)
            DnsData(
                ipEntry.second,
                DnsSource.HTTPS,
                DnsTransport.POLL
            ).apply {
                timeStamp = SystemClock.elapsedRealtime()
                ttl = ipEntry.first.toLong()
                netType = NetworkStatusManager.getInstance().currentNetworkType()
                this.protocol = protocol?.toString()
                isCronet = CommonUtils.isCronetRequest(response)
                HttpDnsCache.put(domain, this)
            }
        }

        result.onSuccess {
            SolnoLorRegistry.logger?.info(
                "AsyncPollDns",
                "requestDomain:$domain  ttl:${it.ttl}  protocol:${it.protocol}  isCronet:${it.isCronet}"
            )
            val delayMs = TimeUnit.SECONDS.toMillis(it.ttl)
            scheduleDomain(domain, delayMs)
        }

        result.onFailure {
            SolnoLorRegistry.logger?.error("AsyncPollDns", "requestDomain:$domain  error ", it)
            // With the default of 3, the query is tried up to three times in a row before the
            // domain waits failureDelaySeconds and the cycle resumes.
            if (attemptsRemaining > 1) {
                resolveDomain(domain, attemptsRemaining - 1)
            } else {
                scheduleDomain(domain, TimeUnit.SECONDS.toMillis(failureDelaySeconds))
            }
        }
    }

    private fun scheduleDomain(domain: String, delayMs: Long) {
        if (stopped) return
        // Replaces any poll already queued for this domain instead of adding a second one.
        handler.removeMessages(MESSAGE_POLL, domain)
        val message = Message.obtain().apply {
            what = MESSAGE_POLL
            obj = domain
        }
        handler.sendMessageDelayed(message, delayMs)
    }

    companion object {
        internal const val MESSAGE_POLL = 1
    }
}
