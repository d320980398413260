/*
 * Immutable wrapper around one int show status, equal and hashed by that value alone.
 */
package app.playvideo.state;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

public final class SlideListUiState {
    public final int showStatus;

    /**
     * The no-argument form gives show status 0.
     */
    public SlideListUiState() {
        AppMethodBeat.i(32027);
        AppMethodBeat.o(32027);
        this.showStatus = 0;
    }

    public SlideListUiState(int showStatus) {
        this.showStatus = showStatus;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SlideListUiState) && this.showStatus == ((SlideListUiState) obj).showStatus;
        }
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(32046);
        // The hash is the status itself, so status 2 hashes to 2.
        int i = this.showStatus;
        AppMethodBeat.o(32046);
        return i;
    }

    @Override
    public String toString() {
        return TraceHelper.endWithInt(TraceHelper.newTracedBuilder(32042, "SlideListUiState(showStatus="), this.showStatus, ")", 32042);
    }
}
