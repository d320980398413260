/*
 * Gson-mapped push scheduling settings with read-only getters. The field initializers are the
 * defaults, and keys missing from the JSON keep them, since Gson builds the object through the
 * no-argument constructor.
 */
package push.config;

import com.tencent.matrix.trace.core.AppMethodBeat;

import com.google.gson.annotations.SerializedName;

public final class PushConfig {
    @SerializedName("active")
    private boolean active = false;
    @SerializedName("minInterval")
    private int minInterval = 5;
    @SerializedName("pushCount")
    private int pushCount = 2;
    @SerializedName("pushDuration")
    private int pushDuration = 4;
    @SerializedName("screenOnInterval")
    private int screenOnInterval = 10;

    public PushConfig() {
        AppMethodBeat.i(48045);
        AppMethodBeat.o(48045);
    }

    public final boolean isActive() {
        return this.active;
    }

    public final int getPushCount() {
        return this.pushCount;
    }

    public final int getPushDuration() {
        return this.pushDuration;
    }

    public final int getScreenOnInterval() {
        return this.screenOnInterval;
    }

    public final int getMinInterval() {
        return this.minInterval;
    }
}
