package app.doh.cronet

/**
 * Holds the port and sslPort separately, though they may be equal.
 */
data class DnsConfig(
    /** Hostname of the server used to perform the DNS queries. */
    val serverHost: String,

    val port: Int,

    val sslPort: Int,

    /** IP addresses of the server. */
    val dnsList: List<String>)
