/*
 * Turns one Cronet UrlRequest into an OkHttp Response for a given Request and Call. Cronet calls
 * the methods in order: onResponseStarted merges status, protocol and headers into the response
 * and starts reading, each onReadCompleted appends a chunk to an in-memory buffer and asks for the
 * next, and onSucceeded attaches the buffered bytes as the body. Success, failure and cancel all
 * open responseReady, so a waiting thread can wake and then read either response or exception. The
 * optional listener and callback get OkHttp events and the final result.
 */
package app.doh.cronet

import android.os.ConditionVariable
import app.doh.DohConfig
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.Channels
import java.nio.channels.WritableByteChannel
import okhttp3.Call
import okhttp3.Callback
import okhttp3.EventListener
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.chromium.net.CronetException
import org.chromium.net.UrlRequest
import org.chromium.net.UrlResponseInfo

internal class CronetCallback(val mRequest: Request, val mCall: Call) : UrlRequest.Callback() {

    var listener: EventListener? = null
    var callback: Callback? = null

    var exception: IOException? = null
    /**
     * Opened exactly once per terminal outcome and never closed here; waiters must check exception
     * before trusting response.
     */
    val responseReady: ConditionVariable = ConditionVariable()
    val responseBytes: ByteArrayOutputStream = ByteArrayOutputStream()
    /**
     * Wraps responseBytes, so every chunk written here accumulates in memory until onSucceeded
     * copies it out.
     */
    val responseChannel: WritableByteChannel = Channels.newChannel(responseBytes)
    /**
     * Placeholder with code 0 and an empty message, replaced in onResponseStarted with real status
     * and headers.
     */
    var response: Response = Response.Builder().run {
        sentRequestAtMillis(System.currentTimeMillis())
        request(mRequest)
        protocol(Protocol.HTTP_1_0)
        code(0)
        message("")
        build()
    }

    /**
     * A null negotiatedProtocol becomes an empty string so log messages stay well formed.
     */
    fun protocolOf(cronetInfo: UrlResponseInfo): String {
        val protocol = cronetInfo.negotiatedProtocol ?: ""
        return protocol
    }

    override fun onRedirectReceived(request: UrlRequest,
                                    info: UrlResponseInfo,
                                    newLocationUrl: String) {
        // Redirects are followed unconditionally; onSucceeded later uses info.url, so the body's
        // request carries the final location.
        request.followRedirect()
    }

    override fun onResponseStarted(request: UrlRequest, info: UrlResponseInfo) {
        val newResponse = EmptyHolder.buildResponse(response, info)
        response = newResponse

        listener?.run {
            responseHeadersEnd(mCall, newResponse)
            responseBodyStart(mCall)
        }

        // One 32 KiB direct buffer is allocated per response and reused by every later read.
        request.read(ByteBuffer.allocateDirect(32 * 1024))
    }

    override fun onReadCompleted(request: UrlRequest,
                                 info: UrlResponseInfo,
                                 byteBuffer: ByteBuffer) {

        // Cronet leaves position after the data; after 1000 bytes, flip gives position 0 and limit
        // 1000, so only those bytes are written.
        byteBuffer.flip()

        try {
            responseChannel.write(byteBuffer)
        } catch (e: IOException) {
            DohConfig.logger?.w(TAG, "onReadCompleted IOException: ", e)
            throw e
        }

        // Clearing resets the reused buffer to full capacity before the next read; the loop ends
        // when Cronet calls onSucceeded.
        byteBuffer.clear()
        request.read(byteBuffer)
    }

    override fun onSucceeded(request: UrlRequest, info: UrlResponseInfo) {
        DohConfig.logger?.i(TAG, "CronetRequestCallback onSuccess protocol=${protocolOf(info)}, url=${info.url}")
        listener?.responseBodyEnd(mCall, info.receivedByteCount)

        val contentType = response.header("content-type")
        // A missing or unparsable content-type falls back to UTF-8 plain text.
        val mediaType = MediaType.parse(contentType ?: "text/plain; charset=\"utf-8\"")
        val body = ResponseBody.create(
                mediaType ?: MediaType.parse("text/plain; charset=\"utf-8\""), responseBytes.toByteArray()
        )
        val bodyRequest = mRequest.newBuilder().run {
            url(info.url)
            build()
        }
        response = response.newBuilder().body(body).request(bodyRequest).build()

        // Opened before callEnd and onResponse, so a blocked waiter may resume while the callback
        // still runs.
        responseReady.open()
        listener?.run { callEnd(mCall) }

        // An IOException from the callback is printed and not passed back to Cronet.
        try {
            callback?.run { onResponse(mCall, response) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun onFailed(request: UrlRequest, info: UrlResponseInfo, error: CronetException) {

        DohConfig.logger?.d(TAG, "CronetRequestCallback --- onFailed, error =$error, protocol=${protocolOf(info)}")

        // The CronetException is kept as the cause; the listener is told before the callback.
        exception = IOException("Cronet Exception occurred", error)

        responseReady.open()
        listener?.callFailed(mCall, exception!!)
        callback?.run { onFailure(mCall, exception!!) }
    }

    override fun onCanceled(request: UrlRequest, info: UrlResponseInfo) {
        DohConfig.logger?.d(TAG, "CronetRequestCallback --- onCanceled, info=${protocolOf(info)}")

        // A canceled call sets exception before responseReady opens and attaches no body to the response.
        exception = IOException("Canceled")
        responseReady.open()
        listener?.callFailed(mCall, exception!!)
        callback?.run { onFailure(mCall, exception!!) }
    }

    companion object {
        private const val TAG = "Doh-CronetRequestCallback"
    }

}
