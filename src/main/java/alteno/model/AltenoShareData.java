/*
 * Value holder for a pointsSatisfied flag and a topVideos list of AltenoShareEntity, keyed by
 * those JSON names. The no-arg constructor gives false and a null list, so getTopVideos can return
 * null. equals and hashCode both use the flag and the list.
 */
package alteno.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import app.trace.util.TraceHelper;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class AltenoShareData {

    @SerializedName("pointsSatisfied")
    private final boolean pointsSatisfied;

    @SerializedName("topVideos")
    private final List<AltenoShareEntity> topVideos;

    public AltenoShareData() {
        this.pointsSatisfied = false;
        this.topVideos = null;
        AppMethodBeat.i(38573);
        AppMethodBeat.o(38573);
    }

    public final boolean getPointsSatisfied() {
        return this.pointsSatisfied;
    }

    public final List<AltenoShareEntity> getTopVideos() {
        return this.topVideos;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(38601);
        if (this != obj) {
            // Intrinsics.areEqual treats two null lists as equal and otherwise uses List.equals,
            // which calls AltenoShareEntity.equals on each pair.
            if ((obj instanceof AltenoShareData) && this.pointsSatisfied == ((AltenoShareData) obj).pointsSatisfied && Intrinsics.areEqual(this.topVideos, ((AltenoShareData) obj).topVideos)) {
                AppMethodBeat.o(38601);
                return true;
            }
            AppMethodBeat.o(38601);
            return false;
        }
        AppMethodBeat.o(38601);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(38598);
        boolean pointsSatisfied = this.pointsSatisfied;
        int i = pointsSatisfied ? 1 : 0;
        if (pointsSatisfied) {
            i = 1;
        }
        List<AltenoShareEntity> list = this.topVideos;
        // For example, true with a null list gives 1*31+0 = 31, and true with an empty list gives
        // 31+1 = 32, since an empty List hashes to 1.
        int hash = (i * 31) + (list != null ? list.hashCode() : 0);
        AppMethodBeat.o(38598);
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = TraceHelper.newStringBuilderAppend(38593, "AltenoShareData(pointsSatisfied=");
        sb.append(this.pointsSatisfied);
        // The list is printed under the label topEntities, not its field or JSON name.
        sb.append(", topEntities=");
        sb.append(this.topVideos);
        sb.append(")");
        String string = sb.toString();
        AppMethodBeat.o(38593);
        return string;
    }
}
