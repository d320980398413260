/*
 * Interceptor that sets the User-Agent, records the expected video length per URL and passes every
 * response on to cache-hit tracking. A request with no User-Agent gets the default one, and one
 * starting with sampleapp-video is sent with no-cache. The Range start plus the response
 * Content-Length is stored in VideoIpCache on the main thread.
 */
package app.video.http

import android.text.TextUtils
import app.video.net.CacheHitTracker
import app.threads.MainThreadHandler
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.log.LogRecorder
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class VideoEventInterceptor : Interceptor {
  init {
    AppMethodBeat.i(61748)
  }

  private val cacheControl: CacheControl = CacheControl.Builder()
    .noCache().build()

  init {
    AppMethodBeat.o(61748)
  }

  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    AppMethodBeat.i(61758)
    val range: Long
    var request = chain.request()
    val userAgent = request.header("User-Agent")
    if (userAgent.isNullOrEmpty()) {
      val builder = request.newBuilder()
      builder.addHeader("User-Agent", CacheHitTracker.getUserAgent())
      request = builder.build()
    } else if (userAgent.startsWith("sampleapp-video")) {
      request = request.newBuilder()
          .cacheControl(cacheControl)
          .build()
    }
    // Start offset from Range: bytes=1000-2000 gives 1000, bytes=-500 gives 0 and no header gives
    // 0. A header lacking '-' or holding a non-number throws and yields -1.
    range = try {
      val rangeHeader = request.header("Range")
      if (!rangeHeader.isNullOrEmpty()) {
        val sub = rangeHeader.substring(rangeHeader.indexOf('=') + 1, rangeHeader.indexOf('-'))
        if (!TextUtils.isEmpty(sub)) {
          sub.toLong()
        } else {
          0L
        }
      } else {
        0L
      }
    } catch (e: Exception) {
      LogRecorder.d(6, "VideoEventListener", "calculate range fail:${e.message}")
      -1L
    }
    val response = chain.proceed(request)
    // -1 skips length recording, but the response is still tracked below.
    if (range != -1L) {
      try {
        val contentLength = response.header("Content-Length")
        // A missing Content-Length counts as 0. For example, Range start 1000 and Content-Length
        // 5000 store 6000. An unparsable value throws and nothing is stored.
        val length: Long = if (!contentLength.isNullOrEmpty()) contentLength.toLong() else 0
        val url = request.url().toString()
        // The map update runs later on the main thread, not on the calling thread.
        MainThreadHandler.post {
          AppMethodBeat.i(61796)
          AppMethodBeat.i(61792)
          val cache = VideoIpCache.getInstance()
          AppMethodBeat.i(61806)
          cache.videoLengthMap.put(url, range + length)
          // Above 50 entries, the map is handed to trim.
          if (cache.videoLengthMap.size > 50) {
            cache.trim(cache.videoLengthMap)
          }
          AppMethodBeat.o(61806)
          AppMethodBeat.o(61792)
          AppMethodBeat.o(61796)
        }
        LogRecorder.d(4, "VideoEventListener", "url:" + request.url() + ", Range:" + request.header("Range") + ", Content-Length:" + response.header("Content-Length") + ", Content-Encoding:" + response.header("Content-Encoding") + ", Transfer-Encoding:" + response.header("Transfer-Encoding"))
      } catch (e: Exception) {
        LogRecorder.d(6, "VideoEventListener", "calculate content length fail:${e.message}")
      }
    }
    CacheHitTracker.trackCacheHit(request, response)
    AppMethodBeat.o(61758)
    return response
  }
}
