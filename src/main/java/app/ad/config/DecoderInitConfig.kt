/*
 * A/B test config under key decoder_init holding one flag, enabled, bound to the JSON name enable
 * and false by default.
 */
package app.ad.config

import app.abtest.ABTestKey
import com.tencent.matrix.trace.core.AppMethodBeat
import com.google.gson.annotations.SerializedName

@ABTestKey(key = "decoder_init")
class DecoderInitConfig {
  init {
    AppMethodBeat.i(62258)
  }

  @field:SerializedName("enable") val enabled: Boolean = false.also { AppMethodBeat.o(62258) }
}
