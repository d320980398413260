/*
 * Classifies any Throwable into a NetworkException with an ErrorCode, using one when-expression in
 * which the first matching type wins, so callers deal with a single exception type whatever
 * failed.
 */
package app.util

import app.model.ErrorCode
import com.google.gson.JsonParseException
import net.gardanex.NetworkException
import net.gardanex.ServerException
import org.json.JSONException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import javax.net.ssl.SSLException

/**
 * Turns any failure of a request into the NetworkException the screens handle, with the error
 * code that names its kind.
 */
object ExceptionHandle {
    /**
     * Branches are tried top to bottom, so the IOException subclasses must stay above the plain
     * IOException branch. A SocketTimeoutException gives SOCKET_TIMEOUT; moved below IOException
     * it would become NETWORK_ERROR. An existing NetworkException is returned unwrapped. Only
     * ServerException and HttpException pass a message along: its msg for the first, the HTTP
     * status message for the second.
     */
    @JvmStatic
    fun handleException(e: Throwable): NetworkException = when (e) {
        is NetworkException -> e
        is ServerException -> NetworkException(e, ErrorCode.SERVER_ERROR, e.msg)
        is retrofit2.HttpException -> NetworkException(e, ErrorCode.HTTP_ERROR, e.message())
        is JsonParseException, is JSONException, is ParseException -> NetworkException(e, ErrorCode.PARSE_ERROR)
        is SocketTimeoutException -> NetworkException(e, ErrorCode.SOCKET_TIMEOUT)
        is UnknownHostException, is ConnectException -> NetworkException(e, ErrorCode.NO_NETWORK_ERROR)
        is SSLException -> NetworkException(e, ErrorCode.SSL_ERROR)
        is IOException -> NetworkException(e, ErrorCode.NETWORK_ERROR)
        else -> NetworkException(e, ErrorCode.UNKNOWN)
    }
}
