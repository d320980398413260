package push.config;

import com.tencent.matrix.trace.core.AppMethodBeat;

import f.o.f.e0.b;

/**
 * Initial values when nothing overrides them: grouping enabled and a limit count of 9.
 */
public final class PushLimitConfig {
    @b("groupEnabled")
    private boolean groupEnabled = true;
    @b("limitCount")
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
