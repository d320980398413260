package app.network

import java.net.InetSocketAddress

/** The address as text for logs and reports: the IP when resolved, else the host name as given. */
fun InetSocketAddress?.formatSocketAddress(): String {
    if (this == null) return ""
    return address?.hostAddress ?: hostString ?: ""
}
