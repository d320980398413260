/*
 * Immutable value object holding push display settings: blocking, exposure rates, reset hours,
 * heavy-user and creator tuning, and a push mode. One constructor takes every field. A second
 * takes the same arguments plus a bit mask that swaps chosen arguments for defaults. The
 * no-argument constructor uses that mask to default everything. equals, hashCode and toString
 * cover all twelve fields. Each method brackets its work with AppMethodBeat.i and a matching o on
 * every return path for Matrix tracing.
 */
package app.push.api;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.trace.util.TraceHelper;

public final class PushDisplayInfo {
    public final boolean blockEnable;
    public final int blockPercent;
    public final boolean exposeEnable;
    public final int exposeRate;
    public final List<Integer> resetHour;
    public final int heavyUserExposeRate;
    public final int heavyUserDay;
    public final int heavyUserWindow;
    public final boolean creatorExposeStrategy;
    public final int creatorExposeRate;
    public final List<Integer> creatorResetHour;
    public final int pushModeType;

    /**
     * Mask 4095 sets all twelve bits (1+2+…+2048), so every argument is replaced. The nulls passed
     * here never reach the not-null checks, and the result has blockPercent 10, pushModeType 1,
     * empty lists and false or 0 elsewhere.
     */
    public PushDisplayInfo() {
        this(false, 0, false, 0, null, 0, 0, 0, false, 0, null, 0, 4095);
    }

    public PushDisplayInfo(boolean blockEnable, int blockPercent, boolean exposeEnable, int exposeRate, List<Integer> resetHour, int heavyUserExposeRate, int heavyUserDay, int heavyUserWindow, boolean creatorExposeStrategy, int creatorExposeRate, List<Integer> creatorResetHour, int pushModeType) {
        // Both lists must be non-null, so callers that may lack them go through the mask
        // constructor with bits 16 and 1024 set.
        Intrinsics.checkNotNullParameter(resetHour, "resetHour");
        Intrinsics.checkNotNullParameter(creatorResetHour, "creatorResetHour");
        AppMethodBeat.i(48029);
        this.blockEnable = blockEnable;
        this.blockPercent = blockPercent;
        this.exposeEnable = exposeEnable;
        this.exposeRate = exposeRate;
        this.resetHour = resetHour;
        this.heavyUserExposeRate = heavyUserExposeRate;
        this.heavyUserDay = heavyUserDay;
        this.heavyUserWindow = heavyUserWindow;
        this.creatorExposeStrategy = creatorExposeStrategy;
        this.creatorExposeRate = creatorExposeRate;
        this.creatorResetHour = creatorResetHour;
        this.pushModeType = pushModeType;
        AppMethodBeat.o(48029);
    }

    // Each set bit in mask replaces the matching argument with its default value
    public PushDisplayInfo(boolean blockEnable, int blockPercent, boolean exposeEnable, int exposeRate, List resetHour, int heavyUserExposeRate, int heavyUserDay, int heavyUserWindow, boolean creatorExposeStrategy, int creatorExposeRate, List creatorResetHour, int pushModeType, int mask) {
        // Bit n maps to the n-th argument in order. For example, mask 2050 (2 | 2048) yields
        // blockPercent 10 and pushModeType 1 and keeps the other passed values. Defaulted lists
        // are new ArrayLists, so instances do not share them.
        this((mask & 1) != 0 ? false : blockEnable, (mask & 2) != 0 ? 10 : blockPercent, (mask & 4) != 0 ? false : exposeEnable, (mask & 8) != 0 ? 0 : exposeRate, (mask & 16) != 0 ? new ArrayList() : resetHour, (mask & 32) != 0 ? 0 : heavyUserExposeRate, (mask & 64) != 0 ? 0 : heavyUserDay, (mask & 128) != 0 ? 0 : heavyUserWindow, (mask & 256) != 0 ? false : creatorExposeStrategy, (mask & 512) != 0 ? 0 : creatorExposeRate, (mask & 1024) != 0 ? new ArrayList() : creatorResetHour, (mask & 2048) != 0 ? 1 : pushModeType);
        // All real work is done in the this(...) call above, so this trace bracket encloses
        // nothing.
        AppMethodBeat.i(48032);
        AppMethodBeat.o(48032);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        AppMethodBeat.i(48075);
        // The identity check returns early without comparing fields.
        if (this == obj) {
            AppMethodBeat.o(48075);
            return true;
        } else if (!(obj instanceof PushDisplayInfo)) {
            AppMethodBeat.o(48075);
            return false;
        } else {
            PushDisplayInfo other = (PushDisplayInfo) obj;
            // The lists are compared with Intrinsics.areEqual, which treats two nulls as equal and
            // otherwise uses List.equals, element by element in order.
            if (this.blockEnable != other.blockEnable || this.blockPercent != other.blockPercent || this.exposeEnable != other.exposeEnable || this.exposeRate != other.exposeRate || !Intrinsics.areEqual(this.resetHour, other.resetHour) || this.heavyUserExposeRate != other.heavyUserExposeRate || this.heavyUserDay != other.heavyUserDay || this.heavyUserWindow != other.heavyUserWindow || this.creatorExposeStrategy != other.creatorExposeStrategy || this.creatorExposeRate != other.creatorExposeRate || !Intrinsics.areEqual(this.creatorResetHour, other.creatorResetHour) || this.pushModeType != other.pushModeType) {
                AppMethodBeat.o(48075);
                return false;
            } else {
                AppMethodBeat.o(48075);
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(48069);
        // Mixes the same twelve fields that equals compares, in declaration order with multiplier
        // 31, so equal objects get equal hashes. Booleans count as 1 or 0.
        int result = ((this.blockEnable ? 1 : 0) * 31) + this.blockPercent;
        result = (result * 31) + (this.exposeEnable ? 1 : 0);
        result = (result * 31) + this.exposeRate;
        result = (result * 31) + (this.resetHour != null ? this.resetHour.hashCode() : 0);
        result = (result * 31) + this.heavyUserExposeRate;
        result = (result * 31) + this.heavyUserDay;
        result = (result * 31) + this.heavyUserWindow;
        result = (result * 31) + (this.creatorExposeStrategy ? 1 : 0);
        result = (result * 31) + this.creatorExposeRate;
        result = (result * 31) + (this.creatorResetHour != null ? this.creatorResetHour.hashCode() : 0);
        result = (result * 31) + this.pushModeType;
        AppMethodBeat.o(48069);
        return result;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(48066);
        StringBuilder sb = new StringBuilder();
        // The printed prefix is IPushDisplayInfo, not the class name.
        sb.append("IPushDisplayInfo(blockEnable=");
        sb.append(this.blockEnable);
        sb.append(", blockPercent=");
        sb.append(this.blockPercent);
        sb.append(", exposeEnable=");
        sb.append(this.exposeEnable);
        sb.append(", exposeRate=");
        sb.append(this.exposeRate);
        sb.append(", resetHour=");
        sb.append(this.resetHour);
        sb.append(", heavyUserExposeRate=");
        sb.append(this.heavyUserExposeRate);
        sb.append(", heavyUserDay=");
        sb.append(this.heavyUserDay);
        sb.append(", heavyUserWindow=");
        sb.append(this.heavyUserWindow);
        sb.append(", creatorExposeStrategy=");
        sb.append(this.creatorExposeStrategy);
        sb.append(", creatorExposeRate=");
        sb.append(this.creatorExposeRate);
        sb.append(", creatorResetHour=");
        sb.append(this.creatorResetHour);
        sb.append(", pushModeType=");
        // The helper appends pushModeType and the closing parenthesis. It also receives the trace
        // id of this method.
        return TraceHelper.appendIntStringBuild(sb, this.pushModeType, ")", 48066);
    }
}
