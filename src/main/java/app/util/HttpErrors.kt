package app.util

import app.model.ErrorCode
import net.gardanex.NetworkException

/**
 * This failure as a NetworkException with the ErrorCode of its kind: a NetworkException is
 * returned as it is, a socket timeout gives SOCKET_TIMEOUT, and so on; anything unknown gives
 * UNKNOWN.
 */
fun Throwable.toHttpError(): NetworkException = when (this) {
    is NetworkException -> this
    is java.net.SocketTimeoutException -> NetworkException(this, ErrorCode.SOCKET_TIMEOUT)
    is java.net.UnknownHostException, is java.net.ConnectException -> NetworkException(this, ErrorCode.NO_NETWORK_ERROR)
    is javax.net.ssl.SSLException -> NetworkException(this, ErrorCode.SSL_ERROR)
    is org.json.JSONException -> NetworkException(this, ErrorCode.PARSE_ERROR)
    is java.io.IOException -> NetworkException(this, ErrorCode.NETWORK_ERROR)
    else -> NetworkException(this, ErrorCode.UNKNOWN)
}
