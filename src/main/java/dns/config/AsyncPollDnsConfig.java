/*
 * A value class holding three long polling settings, with equality, hashing and a readable form
 * all computed over the three values.
 */
package dns.config;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

public final class AsyncPollDnsConfig
{
    public long pollErrSecond;
    public long pollDelayStart;
    public long pollDelayStop;

    /**
     * Defaults are 15, 5 and 65; the three-argument constructor takes any values unchecked.
     */
    public AsyncPollDnsConfig() {
        this.pollErrSecond = 15L;
        this.pollDelayStart = 5L;
        this.pollDelayStop = 65L;
        AppMethodBeat.i(48369);
        AppMethodBeat.o(48369);
    }

    public AsyncPollDnsConfig(final long pollErrSecond, final long pollDelayStart, final long pollDelayStop) {
        this.pollErrSecond = pollErrSecond;
        this.pollDelayStart = pollDelayStart;
        this.pollDelayStop = pollDelayStop;
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof AsyncPollDnsConfig) {
                final AsyncPollDnsConfig asyncPollDnsConfig = (AsyncPollDnsConfig)o;
                // Equal only when all three values match.
                if (this.pollErrSecond == asyncPollDnsConfig.pollErrSecond && this.pollDelayStart == asyncPollDnsConfig.pollDelayStart && this.pollDelayStop == asyncPollDnsConfig.pollDelayStop) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(48397);
        final int hashCode = Long.hashCode(this.pollErrSecond);
        final int hashCode2 = Long.hashCode(this.pollDelayStart);
        final int hashCode3 = Long.hashCode(this.pollDelayStop);

        AppMethodBeat.o(48397);
        // With the defaults, Long.hashCode gives 15, 5 and 65, so the result is (15*31+5)*31+65 =
        // 14635. The fields are mutable, so changing one while the object sits in a hash set or
        // map makes it unreachable there.
        return (hashCode * 31 + hashCode2) * 31 + hashCode3;
    }

    @Override
    public String toString() {
        StringBuilder sb = TraceHelper.newStringBuilderWith(48393, "AsyncPollDnsConfig(pollErrSecond=");
        sb.append(this.pollErrSecond);
        sb.append(", pollDelayStart=");
        sb.append(this.pollDelayStart);
        sb.append(", pollDelayStop=");
        sb.append(this.pollDelayStop);
        sb.append(")");
        String string = sb.toString();
        AppMethodBeat.o(48393);
        return string;
    }
}
