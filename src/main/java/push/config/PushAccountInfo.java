/*
 * Immutable description of a push account's creator status: two role flags and an optional level,
 * with value equality, hashing and text form over all three.
 */
package push.config;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import kotlin.jvm.internal.Intrinsics;

public final class PushAccountInfo {
    /**
     * Nullable; a null level equals only another null level and hashes as 0.
     */
    public final Integer creatorLevel;
    public final boolean isCreatorPGC;
    public final boolean isCreatorUGC;

    public PushAccountInfo(boolean isCreatorPGC, boolean isCreatorUGC, Integer creatorLevel) {
        this.isCreatorPGC = isCreatorPGC;
        this.isCreatorUGC = isCreatorUGC;
        this.creatorLevel = creatorLevel;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result;
        AppMethodBeat.i(48049);
        if (this != obj) {
            if (obj instanceof PushAccountInfo) {
                PushAccountInfo pushAccountInfo = (PushAccountInfo) obj;
                if (this.isCreatorPGC == pushAccountInfo.isCreatorPGC && this.isCreatorUGC == pushAccountInfo.isCreatorUGC && Intrinsics.areEqual(this.creatorLevel, pushAccountInfo.creatorLevel)) {
                    result = true;
                    AppMethodBeat.o(48049);
                    return result;
                }
            }
            result = false;
            AppMethodBeat.o(48049);
            return result;
        }
        AppMethodBeat.o(48049);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(48047);
        // Each flag maps to 1 or 0. Example: PGC true, UGC false, level 3 gives pgcHash 31, then
        // ugcHash (31 + 0) * 31 = 961, then 961 + 3 = 964.
        int pgc = this.isCreatorPGC ? 1 : 0;
        int pgcHash = (pgc != 0 ? 1 : pgc) * 31;
        int ugc = this.isCreatorUGC ? 1 : 0;
        int ugcHash = (pgcHash + (ugc == 0 ? ugc : 1)) * 31;
        Integer num = this.creatorLevel;
        int hashCode = ugcHash + (num != null ? num.hashCode() : 0);
        AppMethodBeat.o(48047);
        return hashCode;
    }

    @Override
    public String toString() {
        // Produces PushAccountInfo(isCreatorPGC=..., isCreatorUGC=..., creatorLevel=...).
        StringBuilder builder = TraceHelper.newStringBuilderWith(48043, "PushAccountInfo(isCreatorPGC=");
        builder.append(this.isCreatorPGC);
        builder.append(", isCreatorUGC=");
        builder.append(this.isCreatorUGC);
        builder.append(", creatorLevel=");
        builder.append(this.creatorLevel);
        builder.append(")");
        String sb = builder.toString();
        AppMethodBeat.o(48043);
        return sb;
    }
}
