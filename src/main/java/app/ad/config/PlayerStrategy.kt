/*
 * Exposes player decoder and view switches read from A/B test configs. The retry and surface-view
 * configs are delegated properties created when the object initializes, while the decoder-init
 * config is bound only inside its lazy block. Each public flag is a lazy value, so its config is
 * read and logged once, on first access, and that result is kept afterwards.
 */
package app.ad.config

import app.abtest.AbTestDelegate
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.log.LogRecorder

object PlayerStrategy {
  init {
    AppMethodBeat.i(62301)
  }

  private val decoderRetryStrategy: H265DecoderRetryConfig by AbTestDelegate(true, H265DecoderRetryConfig::class.java)
  private val feedSurfaceViewStrategy: FeedSurfaceViewConfig by AbTestDelegate(true, FeedSurfaceViewConfig::class.java)

  val decoderFallbackStrategy: Boolean by lazy {
    AppMethodBeat.i(62267)
    AppMethodBeat.i(62257)
    // The delegate is local, so DecoderInitConfig is fetched only when decoderFallbackStrategy is
    // first read.
    val strategy: DecoderInitConfig by AbTestDelegate(true, DecoderInitConfig::class.java)
    strategy.enabled
        .also {
          LogRecorder.d(3, "PlayerStrategy", "enableDecoderFallback:$it")
          AppMethodBeat.o(62257)
          AppMethodBeat.o(62267)
        }
  }

  val enableDecoderRetry: Boolean by lazy {
    AppMethodBeat.i(62268)
    AppMethodBeat.i(62264)
    // enableDecoderRetry and h265Strategy both read the same decoderRetryStrategy config, each
    // taking a different field.
    decoderRetryStrategy.enableRetry
        .also {
          LogRecorder.d(3, "PlayerStrategy", "enableDecoderRetry:$it")
          AppMethodBeat.o(62264)
          AppMethodBeat.o(62268)
        }
  }

  val h265Strategy: Boolean by lazy {
    AppMethodBeat.i(62248)
    AppMethodBeat.i(62247)
    decoderRetryStrategy.enable265
        .also {
          LogRecorder.d(3, "PlayerStrategy", "enable265Decoder:$it")
          AppMethodBeat.o(62247)
          AppMethodBeat.o(62248)
        }
  }

  val enableSurfaceView: Boolean by lazy {
    AppMethodBeat.i(62291)
    AppMethodBeat.i(62285)
    feedSurfaceViewStrategy.enabled.also {
      LogRecorder.d(3, "PlayerStrategy", "enableSurfaceView:$it")
      AppMethodBeat.o(62285)
      AppMethodBeat.o(62291)
    }
  }

  init {
    AppMethodBeat.o(62301)
  }
}
