// Stand-in for the HTTP-DNS SDK (com.foundation.httpdns, served by no registry). It holds the
// configuration the app gives it at start-up; there is no DoH engine here, so host names are
// resolved by the system resolver and the pool only records the domains to resolve ahead.
package com.foundation.httpdns

import android.content.Context
import lib.httpdns.core.adapter.DnsListener
import lib.httpdns.core.adapter.Launcher
import lib.httpdns.core.adapter.Logger

object HttpDnsManager {
    var appContext: Context? = null
    var tracer: DnsListener? = null
    var executor: Launcher? = null
    var logger: Logger? = null
    var domains: Array<String>? = null
    var strategy: Any? = null
    var ipCountLimit: Map<String, Int>? = null
    var timeout: Long = 0L

    val dnsPool = DnsPool()

    class DnsPool {
        val domains: MutableSet<String> = LinkedHashSet()
    }
}
