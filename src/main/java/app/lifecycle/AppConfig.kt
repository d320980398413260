package app.lifecycle

import app.main.UrlConstants

/**
 * The server addresses the app talks to, taken from UrlConstants: the API hosts (with scheme),
 * the path prefix that API requests share, and the H5 page hosts.
 */
object AppConfig {
    /** The main API host. */
    @JvmField
    val API_HOST: String = UrlConstants.API_BASE_URL

    /** The accelerated API host, used too when HTTP/2 over TLS is switched on. */
    @JvmField
    val API_ACC_HOST: String = UrlConstants.API_ACC_BASE_URL

    @JvmField
    val API_HOST_TLS: String = UrlConstants.API_ACC_BASE_URL

    @JvmField
    val SANDBOX_API_HOST: String = UrlConstants.SANDBOX_API_BASE_URL

    /** The API host name alone, for QUIC pre-connection. */
    @JvmField
    val QUIC_HOST: String = UrlConstants.API_BASE_URL.substringAfter("://")

    /** The path every API request starts with; the host comes from the network config. */
    @JvmField
    val BASE_URL: String = UrlConstants.PURI_PATH

    @JvmField
    val baseUrl: String = UrlConstants.PURI_PATH

    @JvmField
    val apiHost: String = API_HOST

    @JvmField
    val http2ApiHost: String = API_HOST_TLS

    /** The H5 host name, to tell in-app web links apart. */
    @JvmField
    val webHost: String = UrlConstants.H5_HOST

    @JvmField
    val H5_HOST_URL: String = UrlConstants.H5_BASE_URL

    /** H5 pages in preview mode. */
    @JvmField
    val DEV_H5_HOST_URL: String = UrlConstants.PREVIEW_H5_BASE_URL

    /** H5 pages in developer mode. */
    @JvmField
    val BOSS_H5_HOST_URL: String = UrlConstants.SANDBOX_H5_BASE_URL

    @JvmField
    val defaultString: String = ""
}
