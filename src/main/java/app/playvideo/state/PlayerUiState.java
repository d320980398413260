/*
 * Immutable snapshot of a playback status, a progress value and whether progress is shown. It is
 * compared and hashed by all three fields, so snapshots with the same values are interchangeable.
 */
package app.playvideo.state;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerUiState {

    public final PlayStatus playStatus;
    public final float playProgress;
    public final boolean progressVisible;

    public PlayerUiState(PlayStatus playStatus, float playProgress, boolean progressVisible) {
        Intrinsics.checkNotNullParameter(playStatus, "playStatus");
        AppMethodBeat.i(32337);
        this.playStatus = playStatus;
        this.playProgress = playProgress;
        this.progressVisible = progressVisible;
        AppMethodBeat.o(32337);
    }

    @Override
    public boolean equals(Object obj) {
        PlayerUiState playerUiState;
        AppMethodBeat.i(32353);
        if (this != obj) {
            if (obj instanceof PlayerUiState) {
                playerUiState = (PlayerUiState) obj;
                // Progress is compared with Float.compare, so NaN equals NaN but 0.0f and -0.0f
                // differ. This is consistent with the floatToIntBits used in hashCode.
                if (!Intrinsics.areEqual(this.playStatus, playerUiState.playStatus) || Float.compare(this.playProgress, playerUiState.playProgress) != 0 || this.progressVisible != playerUiState.progressVisible) {
                    AppMethodBeat.o(32353);
                    return false;
                }
            } else {
                AppMethodBeat.o(32353);
                return false;
            }
        }
        AppMethodBeat.o(32353);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(32351);
        PlayStatus status = this.playStatus;
        // Worked example: a status hash of 1, progress 0.5f (bits 1056964608) and visible true
        // give 1056964639*31+1. That value overflows int and wraps to -1593834558.
        int floatToIntBits = ((((status != null ? status.hashCode() : 0) * 31) + Float.floatToIntBits(this.playProgress)) * 31) + (this.progressVisible ? 1 : 0);
        AppMethodBeat.o(32351);
        return floatToIntBits;
    }

    @Override
    public String toString() {
        // Produces text of the form PlayerUiState(playStatus=..., playProgress=...,
        // progressVisible=...).
        StringBuilder builder = TraceHelper.newTracedBuilder(32349, "PlayerUiState(playStatus=");
        builder.append(this.playStatus);
        builder.append(", playProgress=");
        builder.append(this.playProgress);
        builder.append(", progressVisible=");
        return TraceHelper.endWithBoolean(builder, this.progressVisible, ")", 32349);
    }
}
