/*
 * Per-call event listener for pre-cache requests that reuses VideoCallEventListener and changes
 * only the tag and the tracking events. The start event carries the URL. The measure event adds
 * the max buffer value, the CDN IP and video length from VideoIpCache, and a 360p flag, all looked
 * up by URL. FACTORY2 creates one listener for each call, giving each its own id.
 */
package app.video.http

import app.ad.PlayerSources
import app.report2.EventTracker.TrackerBuilder
import app.util3.AppUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.concurrent.atomic.AtomicLong
import z.e_2
import z.o_2
import z.t_2
import z.z_2

class PreCacheEventListener(id: Long, httpUrl: t_2) : VideoCallEventListener(id, httpUrl) {
  private val eventName = "PreCacheEventListener"

  override fun getTag(): String {
    return eventName
  }

  override fun createStartEvent(): TrackerBuilder {
    AppMethodBeat.i(61741)
    val builder = TrackerBuilder()
    builder.tag = "pre_video_connect_start"
    builder.put("url", url)
    AppMethodBeat.o(61741)
    return builder
  }

  override fun createMeasureEvent(): TrackerBuilder {
    AppMethodBeat.i(61747)
    val builder = TrackerBuilder()
    builder.tag = "pre_video_connect_measure"
    builder.put("bitrate", PlayerSources.getMaxBufferUs())
    val cache = VideoIpCache.getInstance()
    val url = url
    builder.put("cdn_ip", cache.getCdnIp(url))
    builder.put("video_length", VideoIpCache.getInstance().getVideoLength(url))
    builder.put("is_360p", AppUtils.endsWithEmpty(url))
    builder.put("url", url)
    AppMethodBeat.o(61747)
    return builder
  }

  companion object {
    init {
      AppMethodBeat.i(61755)
    }

    val FACTORY2: o_2.b = object : o_2.b {
      private val counter: AtomicLong

      init {
        AppMethodBeat.i(61746)
        counter = AtomicLong(1L)
        AppMethodBeat.o(61746)
      }

      override fun a(call: e_2): o_2 {
        AppMethodBeat.i(61762)
        // The shared AtomicLong starts at 1, so calls get ids 1, 2, 3 in order, distinct even
        // across threads.
        val id = counter.getAndIncrement()
        // The call must be a z_2, or the cast throws ClassCastException.
        val listener = PreCacheEventListener(id, (call as z_2).f.a_5)
        AppMethodBeat.o(61762)
        return listener
      }
    }

    init {
      AppMethodBeat.o(61755)
    }
  }
}
