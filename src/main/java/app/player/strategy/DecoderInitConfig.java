/*
 * A Gson-mapped A/B test config under the decoder_init key. Its single enable switch stays false
 * when the payload omits it.
 */
package app.player.strategy;

import app.abtest2.ABTestKey;

import com.tencent.matrix.trace.core.AppMethodBeat;

import com.google.gson.annotations.SerializedName;

@ABTestKey(key = "decoder_init")
public final class DecoderInitConfig {

    @SerializedName(value = "enable")
    private boolean enable = false;

    public DecoderInitConfig() {
        AppMethodBeat.i(59791);
        AppMethodBeat.o(59791);
    }

    public final boolean getEnable() {
        return enable;
    }
}
