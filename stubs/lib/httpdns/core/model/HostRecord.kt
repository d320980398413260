package lib.httpdns.core.model

import java.net.InetAddress

/** Stand-in for the httpdns SDK's resolved-host record (com.foundation.httpdns). */
class HostRecord(
    val source: Any,
    val dnsCacheType: Any,
    val ips: List<InetAddress>,
    val netType: String,
    val protocol: String?,
    val cronetEnabled: Boolean?
)
