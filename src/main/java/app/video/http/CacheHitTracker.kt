/*
 * Holds the shared video and pre-cache OkHttp clients and the default user agent, each built
 * lazily on first use, and records per-URL cache hits in VideoIpCache. The video client uses a 15
 * s connect timeout with per-call event listeners and VideoEventInterceptor. The pre-cache client
 * uses 3 s connect and read timeouts, no HTTP cache and PreCacheEventListener. recordCacheHit
 * looks for a cache header in the response and stores true, false or null (unknown) for the
 * request URL.
 */
package app.video.http

import app.common.util.CacheHeaders
import app.base.AppInfo
import app.media.HttpClientOptions
import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Request
import okhttp3.Response
import okhttp3.OkHttpClient

object CacheHitTracker {
  init {
    AppMethodBeat.i(61834)
  }

  val userAgent : String by lazy {
    AppMethodBeat.i(61787)
    AppMethodBeat.i(61782)
    "sampleapp/${AppInfo.versionName.value}".also {
      AppMethodBeat.o(61782)
      AppMethodBeat.o(61787)
    }
  }

  val videoHttpClient : OkHttpClient by lazy {
    AppMethodBeat.i(61763)
    AppMethodBeat.i(61757)
    OkHttpClient.Builder().run {
      connectTimeout(15L, TimeUnit.SECONDS)
      eventListenerFactory(VideoCallEventListener.FACTORY)
      addInterceptor(VideoEventInterceptor())
      dns(HttpClientOptions.get())
      build()
    }.also {
      AppMethodBeat.o(61757)
      AppMethodBeat.o(61763)
    }
  }

  val preCacheHttpClient : OkHttpClient by lazy {
    AppMethodBeat.i(61820)
    AppMethodBeat.i(61810)
    OkHttpClient.Builder().run {
      val second = TimeUnit.SECONDS
      connectTimeout(3L, second)
      readTimeout(3L, second)
      // With no OkHttp cache, pre-cache responses always come from the network.
      cache(null)
      eventListenerFactory(PreCacheEventListener.FACTORY2)
      addInterceptor(PreCacheInterceptor)
      dns(HttpClientOptions.get())
      build()
    }.also {
      AppMethodBeat.o(61810)
      AppMethodBeat.o(61820)
    }
  }

  init {
    AppMethodBeat.o(61834)
  }

  /** 统计缓存是否命中 */
  fun recordCacheHit(request: Request, response: Response) {
    AppMethodBeat.i(61830)
    AppMethodBeat.i(61818)
    val cache = VideoIpCache.getInstance()
    val url = request.url().toString()
    AppMethodBeat.i(62237)
    var cacheHit: Boolean? = null
    try {
      // first cache header the response carries
      var value: String? = null
      // Header names are tried in CACHE_HEADER_NAMES order, and the first one present decides.
      for (name in CacheHeaders.CACHE_HEADER_NAMES) {
        value = response.header(name)
        if (value != null) {
          break
        }
      }
      if (value != null) {
        AppMethodBeat.i(62246)
        // This is a case-insensitive substring test: a value such as TCP_HIT gives true, and MISS
        // gives false.
        val hit = value.lowercase(Locale.ROOT).contains("HIT".lowercase(Locale.ROOT))
        AppMethodBeat.o(62246)
        cacheHit = hit
      }
    } catch (e: Exception) {
      // result stays unknown
    }
    AppMethodBeat.o(62237)
    AppMethodBeat.i(61840)
    // Null is stored when no cache header was found or reading it threw.
    cache.cacheHits.put(url, cacheHit)
    // Once the map holds more than 50 entries, it is passed to trim.
    if (cache.cacheHits.size > 50) {
      cache.trim(cache.cacheHits)
    }
    AppMethodBeat.o(61840)
    AppMethodBeat.o(61818)
    AppMethodBeat.o(61830)
  }
}
