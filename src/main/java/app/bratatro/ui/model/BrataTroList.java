/*
 * Wraps the list read from the "list" key of a sticker-list response, with equality and hashing
 * delegated to that list.
 */
package app.bratatro.ui.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BrataTroList {
    /**
     * Stays null when the JSON has no "list" key, and getList returns it unchanged, so callers
     * must check for null.
     */
    @SerializedName("list")
    private List<BrataTroItem> list;

    public final List<BrataTroItem> getList() {
        return this.list;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(35977);
        if (this != obj) {
            if (obj instanceof BrataTroList) {
                // Two wrappers are equal when both lists are null or List.equals holds, which
                // compares BrataTroItem elements in order through their own equals.
                if (Intrinsics.areEqual(this.list, ((BrataTroList) obj).list)) {
                    AppMethodBeat.o(35977);
                    return true;
                }
            }
            AppMethodBeat.o(35977);
            return false;
        }
        AppMethodBeat.o(35977);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(35975);
        List<BrataTroItem> list = this.list;
        // A null list hashes to 0, matching equals, where two null lists count as equal.
        int hashCode = list != null ? list.hashCode() : 0;
        AppMethodBeat.o(35975);
        return hashCode;
    }

    @Override
    public String toString() {
        // The o call below closes the trace section under the same id passed to startBuilder.
        String result = TraceHelper.startBuilder(35972, "BrataTroList(list=").append(this.list).append(")").toString();
        AppMethodBeat.o(35972);
        return result;
    }
}
