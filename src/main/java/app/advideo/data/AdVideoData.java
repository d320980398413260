/*
 * Gson-mapped wrapper for a list of ad video items read from a JSON "data" array, with value
 * equality based on that list.
 */
package app.advideo.data;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AdVideoData {

    /**
     * Stays null when the JSON has no "data" key, since Gson leaves unmatched fields at their
     * initial values.
     */
    @SerializedName("data")
    private List<AdVideoItem> list = null;

    /**
     * A no-argument constructor lets Gson create the object normally, so the null field
     * initializer runs before fields are filled.
     */
    public AdVideoData() {
        AppMethodBeat.i(33773);
        AppMethodBeat.o(33773);
    }

    /**
     * May return null; callers need to check before iterating.
     */
    public final List<AdVideoItem> getList() {
        return this.list;
    }

    @Override
    public boolean equals(Object other) {
        AppMethodBeat.i(33793);
        if (this != other) {
            if (!(other instanceof AdVideoData) || !Intrinsics.areEqual(this.list, ((AdVideoData) other).list)) {
                AppMethodBeat.o(33793);
                return false;
            }
            AppMethodBeat.o(33793);
            return true;
        }
        AppMethodBeat.o(33793);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(33788);
        List<AdVideoItem> list2 = this.list;
        int hashCode = list2 != null ? list2.hashCode() : 0;
        AppMethodBeat.o(33788);
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder append = TraceHelper.newStringBuilder(33783, "AdVideoData(list=");
        append.append(this.list);
        append.append(")");
        String text = append.toString();
        AppMethodBeat.o(33783);
        return text;
    }
}
