/*
 * Wraps the typeList array of a JSON response as a list of FollowTab. The field stays null unless
 * Gson fills it, so callers of getTypeList must handle null. equals and hashCode compare the lists
 * null-safely, so two instances without a list are equal and both hash to 0.
 */
package app.valnolio.ui.tab;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FollowTabData {
    @com.google.gson.annotations.SerializedName("typeList")
    private final List<FollowTab> typeList = null;

    /**
     * Gson creates the object through this no-argument constructor and then sets typeList by
     * reflection.
     */
    public FollowTabData() {
        AppMethodBeat.i(37920);
        AppMethodBeat.o(37920);
    }

    public final List<FollowTab> getTypeList() {
        return this.typeList;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(37946);
        boolean z;
        if (this != obj) {
            if (!(obj instanceof FollowTabData) || !Intrinsics.areEqual(this.typeList, ((FollowTabData) obj).typeList)) {
                z = false;
                AppMethodBeat.o(37946);
                return z;
            }
        }
        z = true;
        AppMethodBeat.o(37946);
        return z;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(37942);
        List<FollowTab> list = this.typeList;
        int hashCode = list != null ? list.hashCode() : 0;
        AppMethodBeat.o(37942);
        return hashCode;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(37937);
        StringBuilder builder = new StringBuilder("FollowTabData(typeList=");
        builder.append(this.typeList);
        builder.append(")");
        String text = builder.toString();
        AppMethodBeat.o(37937);
        return text;
    }
}
