/*
 * A Gson-mapped A/B test config under the h265_decoder_retry key. It has two independent switches,
 * both false unless the payload sets them.
 */
package app.player.strategy;

import app.abtest2.ABTestKey;

import com.tencent.matrix.trace.core.AppMethodBeat;

import com.google.gson.annotations.SerializedName;

@ABTestKey(key = "h265_decoder_retry")
public final class H265RetryConfig {

    @SerializedName(value = "enable_265")
    private boolean enable265 = false;

    @SerializedName(value = "enable_retry")
    private boolean enableRetry = false;

    public H265RetryConfig() {
        AppMethodBeat.i(59805);
        AppMethodBeat.o(59805);
    }

    public final boolean getEnable265() {
        return enable265;
    }

    public final boolean getEnableRetry() {
        return enableRetry;
    }
}
