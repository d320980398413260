/*
 * A/B test config under key h265_decoder_retry holding two flags, bound to enable_265 and
 * enable_retry, both false by default.
 */
package app.ad.config

import app.abtest.ABTestKey
import com.tencent.matrix.trace.core.AppMethodBeat
import com.google.gson.annotations.SerializedName

@ABTestKey(key = "h265_decoder_retry")
class H265DecoderRetryConfig {
  init {
    AppMethodBeat.i(62284)
  }

  @field:SerializedName("enable_265")
  val enable265: Boolean = false

  /**
   * The trace close sits on the last initializer, so the bracket opened in init spans both fields.
   */
  @field:SerializedName("enable_retry") val enableRetry: Boolean = false.also { AppMethodBeat.o(62284) }
}
