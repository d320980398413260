/*
 * Gson-mapped limit settings: a grouping switch, on by default, and a count that defaults to 9
 * when its key is absent.
 */
package push.config;

import com.tencent.matrix.trace.core.AppMethodBeat;

import com.google.gson.annotations.SerializedName;

public final class PushLimitConfig {
    @SerializedName("groupEnabled")
    private boolean groupEnabled = true;
    @SerializedName("limitCount")
    private int limitCount = 9;

    public PushLimitConfig() {
        AppMethodBeat.i(48035);
        AppMethodBeat.o(48035);
    }

    public final boolean isGroupEnabled() {
        return this.groupEnabled;
    }

    public final int getLimitCount() {
        return this.limitCount;
    }
}
