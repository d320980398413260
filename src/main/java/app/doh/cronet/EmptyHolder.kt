/*
 * Builds OkHttp responses from Cronet response info, converting the negotiated protocol string to
 * a Protocol and copying headers. buildResponse keeps the given response's request and timing,
 * then overwrites receive time, protocol, status code, message and headers.
 */
package app.doh.cronet

import app.doh.DohConfig
import okhttp3.Headers
import okhttp3.Protocol
import okhttp3.Response
import org.chromium.net.UrlResponseInfo

object EmptyHolder {

    fun buildResponse(response: Response, responseInfo: UrlResponseInfo): Response {
        val protocol = parseProtocol(responseInfo)
        val headers = buildHeaders(responseInfo)
        return response.newBuilder()
                .receivedResponseAtMillis(System.currentTimeMillis())
                .protocol(protocol)
                .code(responseInfo.httpStatusCode)
                .message(responseInfo.httpStatusText)
                .headers(headers)
                .build()
    }

    private fun parseProtocol(responseInfo: UrlResponseInfo): Protocol {
        // Checks run in order, so "h3-29" gives QUIC, "h2" gives HTTP_2, "http/1.1" gives HTTP_1_1
        // and anything unmatched, such as an empty string, gives HTTP_1_0.
        val negotiatedProtocol = responseInfo.negotiatedProtocol.toLowerCase()
        return when {
            negotiatedProtocol.contains("quic") || negotiatedProtocol.contains("h3") -> Protocol.QUIC
            negotiatedProtocol.contains("spdy") -> Protocol.SPDY_3
            negotiatedProtocol.contains("h2") -> Protocol.HTTP_2
            negotiatedProtocol.contains("1.1") -> Protocol.HTTP_1_1
            else -> Protocol.HTTP_1_0
        }
    }

    private fun buildHeaders(responseInfo: UrlResponseInfo): Headers {
        val builder = Headers.Builder()
        for ((key, value) in responseInfo.allHeadersAsList) {
            try {
                // Content-encoding is dropped, so the built response never reports an encoding.
                if ("content-encoding".equals(key, ignoreCase = true)) {
                    continue
                }
                builder.add(key, value)
            } catch (e: Exception) {
                DohConfig.logger?.d(TAG, "Invalid HTTP header/value: $key  $value")
            }
        }
        // Every response built here carries this header.
        builder.add("mock_cronet_header", "true")
        return builder.build()
    }

    private const val TAG = "Doh-CronetRequestCallback"
}
