package lib.httpdns.core.adapter

import lib.httpdns.core.model.HostRecord

/** Stand-in for the httpdns SDK's tracing callback (com.foundation.httpdns): lookup and fetch events. */
interface DnsListener {
    fun onDnsLookupStart(domain: String)
    fun onDnsLookupResult(domain: String, record: HostRecord?, costTime: Long)
    fun onGoogleDnsResponse(responseCode: Int, domain: String, fromCache: Boolean)
    fun onDnsFetchStart(domain: String)
    fun onDnsFetchResult(domain: String, record: HostRecord?, exceptionMsg: String?, costTime: Long)
}
