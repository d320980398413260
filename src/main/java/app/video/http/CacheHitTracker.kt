package app.video.http

import app.common.util.CacheHeaders
import app.base.AppInfo
import app.media.HttpClientOptions
import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.Locale
import java.util.concurrent.TimeUnit
import z.a0_2
import z.e0
import z.x_2

object CacheHitTracker {
  init {
    AppMethodBeat.i(61834)
  }

  /**
   * Sent when a request has no User-Agent, e.g. "sampleapp/1.2.3".
   */
  val userAgent : String by lazy {
    AppMethodBeat.i(61787)
    AppMethodBeat.i(61782)
    "sampleapp/${AppInfo.versionName.value}".also {
      AppMethodBeat.o(61782)
      AppMethodBeat.o(61787)
    }
  }

  val videoHttpClient : x_2 by lazy {
    AppMethodBeat.i(61763)
    AppMethodBeat.i(61757)
    x_2.b().run {
      // Playback requests get 15 seconds here and pass through VideoEventInterceptor.
      d(15L, TimeUnit.SECONDS)
      f(VideoCallEventListener.FACTORY)
      a(VideoEventInterceptor())
      e(HttpClientOptions.get())
      x_2(this)
    }.also {
      AppMethodBeat.o(61757)
      AppMethodBeat.o(61763)
    }
  }

  val preCacheHttpClient : x_2 by lazy {
    AppMethodBeat.i(61820)
    AppMethodBeat.i(61810)
    x_2.b().run {
      val second = TimeUnit.SECONDS
      // Pre-cache uses 3 seconds where playback uses 15, and its own listener and interceptor.
      d(3L, second)
      g(3L, second)
      c(null)
      f(PreCacheEventListener.FACTORY2)
      a(PreCacheInterceptor)
      e(HttpClientOptions.get())
      x_2(this)
    }.also {
      AppMethodBeat.o(61810)
      AppMethodBeat.o(61820)
    }
  }

  init {
    AppMethodBeat.o(61834)
  }

  /** 统计缓存是否命中 */
  fun recordCacheHit(request: a0_2, response: e0) {
    AppMethodBeat.i(61830)
    AppMethodBeat.i(61818)
    val cache = VideoIpCache.getInstance()
    val url = request.a_5.i
    AppMethodBeat.i(62237)
    var cacheHit: Boolean? = null
    try {
      // first cache header the response carries
      var value: String? = null
      // Order in NAMES decides which header wins when several are present.
      for (name in CacheHeaders.CACHE_HEADER_NAMES) {
        value = response.b(name)
        if (value != null) {
          break
        }
      }
      if (value != null) {
        AppMethodBeat.i(62246)
        // Case-insensitive substring match, so "TCP_HIT" and "hit" both count.
        val hit = value.lowercase(Locale.getDefault()).contains("HIT".lowercase(Locale.getDefault()))
        AppMethodBeat.o(62246)
        cacheHit = hit
      }
    } catch (e: Exception) {
      // result stays unknown
    }
    AppMethodBeat.o(62237)
    AppMethodBeat.i(61840)
    cache.cacheHits.put(url, cacheHit)
    // trim is called once more than 50 urls are stored.
    if (cache.cacheHits.size > 50) {
      cache.trim(cache.cacheHits)
    }
    AppMethodBeat.o(61840)
    AppMethodBeat.o(61818)
    AppMethodBeat.o(61830)
  }
}
