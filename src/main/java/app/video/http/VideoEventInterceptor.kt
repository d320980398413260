package app.video.http

import android.text.TextUtils
import app.threads.MainThreadHandler
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.log.LogRecorder
import z.a0_2
import z.d
import z.e0
import z.j0.g.f
import z.u_2
import java.io.IOException

class VideoEventInterceptor : u_2 {
  init {
    AppMethodBeat.i(61748)
  }

  /**
   * Built once per interceptor and applied only to sampleapp-video requests.
   */
  private val cacheControl: d = d(d.a()
    .apply { a = true })

  init {
    AppMethodBeat.o(61748)
  }

  @Throws(IOException::class)
  override fun intercept(chain: u_2.a): e0 {
    AppMethodBeat.i(61758)
    val realChain = chain as f
    val range: Long
    var request = realChain.f
    val userAgent = request.c_3.c("User-Agent")
    // Requests without a User-Agent get the app's own; sampleapp-video ones keep theirs and get
    // cacheControl.
    if (userAgent.isNullOrEmpty()) {
      val builder = a0_2.a(request)
      builder.c.a("User-Agent", CacheHitTracker.userAgent)
      request = builder.a()
    } else if (userAgent.startsWith("sampleapp-video")) {
      request = a0_2.a(request)
          .b(cacheControl)
          .a()
    }
    // -1 means the Range header could not be parsed; then no video length is recorded.
    range = try {
      val rangeHeader = request.c_3.c("Range")
      if (!rangeHeader.isNullOrEmpty()) {
        // Start offset: "bytes=1000-1999" gives 1000, "bytes=-500" gives an empty string, so 0.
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
    val response = realChain.b(request, realChain.b, realChain.c, realChain.d)
    if (range != -1L) {
      try {
        val contentLength = response.g.c("Content-Length")
        // A missing Content-Length counts as 0; a non-numeric one throws and is only logged.
        val length: Long = if (!contentLength.isNullOrEmpty()) contentLength.toLong() else 0
        val url = request.a_5.i
        // The cache update runs on the main thread; intercept does not wait for it.
        MainThreadHandler.post {
          AppMethodBeat.i(61796)
          AppMethodBeat.i(61792)
          val cache = VideoIpCache.getInstance()
          AppMethodBeat.i(61806)
          // Offset plus body length: Range "bytes=1000-" with Content-Length 4000 stores 5000.
          cache.videoLengths.put(url, range + length)
          if (cache.videoLengths.size > 50) {
            cache.trim(cache.videoLengths)
          }
          AppMethodBeat.o(61806)
          AppMethodBeat.o(61792)
          AppMethodBeat.o(61796)
        }
        LogRecorder.d(4, "VideoEventListener", "url:" + request.a_5 + ", Range:" + request.c_3.c("Range") + ", Content-Length:" + response.g.c("Content-Length") + ", Content-Encoding:" + response.g.c("Content-Encoding") + ", Transfer-Encoding:" + response.g.c("Transfer-Encoding"))
      } catch (e: Exception) {
        LogRecorder.d(6, "VideoEventListener", "calculate content length fail:${e.message}")
      }
    }
    // Runs for every response, even when the range could not be parsed.
    CacheHitTracker.recordCacheHit(request, response)
    AppMethodBeat.o(61758)
    return response
  }
}
