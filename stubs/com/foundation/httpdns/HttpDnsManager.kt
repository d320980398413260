// Stand-in for the HTTP-DNS SDK (com.foundation.httpdns, served by no registry). It holds the
// configuration the app gives it at start-up; there is no DoH engine here, so host names are
// resolved by the system resolver and the pool only records the domains to resolve ahead.
package com.foundation.httpdns

import android.content.Context

object HttpDnsManager {
    var appContext: Context? = null
    /** The DNS event listener, coroutine launcher and logger the app hands over (kept as given). */
    var tracer: Any? = null
    var executor: Any? = null
    var logger: Any? = null
    var domains: Array<String>? = null
    var strategy: Any? = null
    var ipCountLimit: Map<String, Int>? = null
    var timeout: Long = 0L

    val dnsPool = DnsPool()

    class DnsPool {
        val domains: MutableSet<String> = LinkedHashSet()
    }
}
