package push.config;

import com.tencent.matrix.trace.core.AppMethodBeat;

import f.o.f.e0.b;

/**
 * Initial values when nothing overrides them: inactive, pushCount 2, pushDuration 4, minInterval
 * 5, screenOnInterval 10. The getters return the fields unchecked.
 */
public final class PushConfig {
    @b("active")
    private boolean active = false;
    @b("minInterval")
    private int minInterval = 5;
    @b("pushCount")
    private int pushCount = 2;
    @b("pushDuration")
    private int pushDuration = 4;
    @b("screenOnInterval")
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
