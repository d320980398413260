package app.net

/**
 * The API host the requests go to and the connection switches chosen at start-up (sandbox,
 * preview header, HTTP/2 and TLS 1.2 use).
 */
class NetworkConfig(
    val baseUrl: String,
    val sandbox: Boolean,
    val previewEnabled: Boolean,
    val http2Enabled: Boolean,
    val tls2Enabled: Boolean
)
