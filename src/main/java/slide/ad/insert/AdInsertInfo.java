/*
 * Value object pairing a play time with a feed position. Equality and hashing both use the two
 * fields, so two instances with the same numbers count as the same key in hash-based collections.
 * SlideAdLoadManager starts out holding one at (0, 0).
 */
package slide.ad.insert;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class AdInsertInfo {
    public long playTime;
    public int position;

    /**
     * Delegates to the two-argument constructor, so a default instance is playTime 0 and position
     * 0.
     */
    public AdInsertInfo() {
        this(0L, 0);
        AppMethodBeat.i(32791);
        AppMethodBeat.o(32791);
    }

    public AdInsertInfo(long playTime, int position) {
        super();
        this.playTime = playTime;
        this.position = position;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if((other instanceof AdInsertInfo)) {
            AdInsertInfo info = (AdInsertInfo) other;
            return this.playTime == info.playTime && this.position == info.position;
        }

        return false;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(32812);
        // Combines both fields with multiplier 31, for example playTime 5 and position 2 give 5 *
        // 31 + 2 = 157.
        int hash = (Long.hashCode(this.playTime)) * 0x1F + this.position;
        AppMethodBeat.o(32812);
        return hash;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(32807);
        String result = new StringBuilder("AdReportInsertInfo(playTime=").append(this.playTime).append(", position=").append(this.position).append(")").toString();
        AppMethodBeat.o(32807);
        return result;
    }
}
