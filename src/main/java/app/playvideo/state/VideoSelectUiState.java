/*
 * Immutable request to select a list position, with flags for smooth and immediate selection.
 * equals, hashCode and toString all use the order position, isSmooth, isNow.
 */
package app.playvideo.state;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

public final class VideoSelectUiState {
    public final int position;
    public final boolean isNow;
    public final boolean isSmooth;

    /**
     * Arguments come in the order position, isSmooth, isNow, which differs from the order of the
     * field declarations.
     */
    public VideoSelectUiState(int position, boolean isSmooth, boolean isNow) {
        this.position = position;
        this.isSmooth = isSmooth;
        this.isNow = isNow;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof VideoSelectUiState) && this.position == ((VideoSelectUiState) obj).position && this.isSmooth == ((VideoSelectUiState) obj).isSmooth && this.isNow == ((VideoSelectUiState) obj).isNow;
        }
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(32080);
        // For position 2, isSmooth true and isNow false, the hash is (2*31+1)*31 = 1953.
        int i = (((this.position * 31) + (this.isSmooth ? 1 : 0)) * 31) + (this.isNow ? 1 : 0);
        AppMethodBeat.o(32080);
        return i;
    }

    @Override
    public String toString() {
        return TraceHelper.buildStringWithBool(TraceHelper.newStringBuilderWith(32077, "VideoSelectUiState(position=").append(this.position).append(", isSmooth=").append(this.isSmooth).append(", isNow="), this.isNow, ")", 32077);
    }
}
