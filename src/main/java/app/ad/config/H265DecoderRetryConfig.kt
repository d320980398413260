package app.ad.config

import app.abtest.ABTestKey
import com.tencent.matrix.trace.core.AppMethodBeat
import e.n.f.e0.b

@ABTestKey(key = "h265_decoder_retry")
class H265DecoderRetryConfig {
  init {
    AppMethodBeat.i(62284)
  }

  @field:b("enable_265")
  val enable265: Boolean = false

  /**
   * Last initializer, so it closes the trace opened in init.
   */
  @field:b("enable_retry") val enableRetry: Boolean = false.also { AppMethodBeat.o(62284) }
}
