/*
 * An OkHttp interceptor that fills in a missing User-Agent, turns off caching for requests whose
 * agent contains "zili-video", and records each response's total video length. It reads the start
 * offset from the request's Range header and proceeds with the chain. It then adds the response's
 * Content-Length to that offset and posts the sum to VideoLengthCache on the main thread, keyed by
 * the request URL. Every response is also passed to CacheHitTracker before it is returned.
 */
package app.video.net

import app.executor.MainThread
import miui.common.log.LogRecorder
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class VideoEventListener : Interceptor {

    private val cache: CacheControl

    init {
        val builder = CacheControl.Builder()
        builder.noCache()
        cache = builder.build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val userAgent = request.header("User-Agent")

        if (userAgent.isNullOrEmpty()) {
            request = request.newBuilder().apply {
                addHeader("User-Agent", CacheHitTracker.getUserAgent())
            }.build()
        } else if (userAgent?.contains("zili-video") == true) {
            request = request.newBuilder().cacheControl(cache).build()
        }

        // -1 marks a Range header that could not be parsed; in that case the length is neither
        // cached nor logged.
        var start = -1L
        try {
            val rangeHeader = request.header("Range")

            if (!rangeHeader.isNullOrEmpty()) {
                // Takes the text between '=' and '-': "bytes=1000-" gives 1000, and "bytes=-500"
                // gives an empty string and so 0. A header without '-' makes substring throw, and
                // start stays -1.
                start = rangeHeader?.substring(
                    rangeHeader.indexOf('=') + 1,
                    rangeHeader.indexOf('-')
                )?.let { startStr: String ->
                    if (!startStr.isEmpty()) {
                        startStr.toLong()
                    } else {
                        0L
                    }
                } ?: 0L
            } else {
                start = 0L
            }
        } catch (e: Exception) {
            LogRecorder.d(6, "VideoEventListener", "calculate range fail:${e.message}")
        }

        val response = chain.proceed(request)

        if (start != -1L) {
            try {
                val contentLength = response.header("Content-Length")?.let { length ->
                    if (!length.isNullOrEmpty()) length.toLong() else 0L
                } ?: 0L
                val url = request.url().toString()
                // With Range "bytes=1000-" and Content-Length 5000 this is 6000; a missing
                // Content-Length leaves only the start offset.
                val videoLength = start + contentLength
                MainThread.INSTANCE.postTask {
                    VideoLengthCache.getInstance().putVideoLength(url, videoLength)
                }

                val rangeHeader =
                    "url:${request.url()}, Range:${request.header("Range")}, Content-Length:${
                        response.header("Content-Length")
                    }, Content-Encoding:${
                        response.header("Content-Encoding")
                    }, Transfer-Encoding:${
                        response.header("Transfer-Encoding")
                    }"
                LogRecorder.d(4, "VideoEventListener", rangeHeader)
            } catch (e: Exception) {
                LogRecorder.d(6, "VideoEventListener", "calculate content length fail:${e.message}")
            }
        }

        CacheHitTracker.trackCacheHit(request, response)
        return response
    }

}
