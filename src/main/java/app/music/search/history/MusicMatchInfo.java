/*
 * Gson-mapped search suggestion holding a plain name and a viewStr that MatchAdapter renders as
 * HTML. Equality and hashing use both fields, null-safely, so matching suggestions compare and
 * hash alike.
 */
package app.music.search.history;

import com.tencent.matrix.trace.core.AppMethodBeat;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class MusicMatchInfo {
    @SerializedName("name")
    private String name;

    @SerializedName("viewStr")
    private String viewStr;

    /**
     * Fields start as empty strings. When Gson builds the object through this constructor, keys
     * missing from the JSON keep these values, while explicit JSON nulls replace them.
     */
    public MusicMatchInfo() {
        AppMethodBeat.i(34678);
        this.name = "";
        this.viewStr = "";
        AppMethodBeat.o(34678);
        AppMethodBeat.i(34684);
        AppMethodBeat.o(34684);
    }

    public final String getName() {
        return this.name;
    }

    public final String getViewStr() {
        return this.viewStr;
    }

    @Override
    public boolean equals(Object other) {
        AppMethodBeat.i(34705);
        if (this == other) {
            AppMethodBeat.o(34705);
            return true;
        } else if (!(other instanceof MusicMatchInfo)) {
            AppMethodBeat.o(34705);
            return false;
        } else {
            MusicMatchInfo musicMatchInfo = (MusicMatchInfo) other;
            // Intrinsics.areEqual treats two nulls as equal, so objects are equal whenever both
            // fields match, nulls included.
            if (!Intrinsics.areEqual(this.name, musicMatchInfo.name)) {
                AppMethodBeat.o(34705);
                return false;
            } else if (!Intrinsics.areEqual(this.viewStr, musicMatchInfo.viewStr)) {
                AppMethodBeat.o(34705);
                return false;
            } else {
                AppMethodBeat.o(34705);
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(34702);
        String name = this.name;
        // Null fields hash to 0. For example, name null and viewStr empty gives 0*31 + 0 = 0,
        // since an empty string also hashes to 0.
        int hashCode = (name != null ? name.hashCode() : 0) * 31;
        String viewStr = this.viewStr;
        int hashCode2 = hashCode + (viewStr != null ? viewStr.hashCode() : 0);
        AppMethodBeat.o(34702);
        return hashCode2;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(34697);
        // Produces text such as MusicMatchInfo(name=abc, viewStr=<b>abc</b>).
        StringBuilder builder = new StringBuilder("MusicMatchInfo(name=");
        builder.append(this.name);
        builder.append(", viewStr=");
        builder.append(this.viewStr);
        builder.append(")");
        String result = builder.toString();
        AppMethodBeat.o(34697);
        return result;
    }
}
