/*
 * Holds a label text and a list of icon strings, which Gson fills from the JSON keys "content" and
 * "urlList". The no-argument constructor sets the defaults, empty content and a null list, and
 * these stay in place when a key is missing. Both equals and hashCode cover both fields, so
 * replacing the list through setUserIconList changes the object's equality and hash.
 */
package app.friend.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FriendLabel {
    @com.google.gson.annotations.SerializedName("content")
    private final String content;
    @com.google.gson.annotations.SerializedName("urlList")
    private List<String> userIconList;

    public FriendLabel() {
        AppMethodBeat.i(42915);
        this.content = "";
        this.userIconList = null;
        AppMethodBeat.o(42915);
    }

    public final String getContent() {
        return this.content;
    }
    /**
     * Can return null when "urlList" was missing or was set to null, so callers must check the
     * result.
     */
    public final List<String> getUserIconList() {
        return this.userIconList;
    }

    // Replaces the list with the argument.
    public final void setUserIconList(List<String> list) {
        this.userIconList = list;
    }

    public boolean equals(Object obj) {
        boolean z = false;
        AppMethodBeat.i(42938);
        if (this != obj) {
            if ((obj instanceof FriendLabel)) {
                FriendLabel friendLabel = (FriendLabel) obj;
                // The lists are compared with their own equals, so two labels match only if they
                // have the same strings in the same order.
                if (Intrinsics.areEqual(this.content, friendLabel.content) && Intrinsics.areEqual(this.userIconList, friendLabel.userIconList)) {
                    z = true;
                }
            }
            AppMethodBeat.o(42938);
            return z;
        }
        z = true;
        AppMethodBeat.o(42938);
        return z;
    }

    public int hashCode() {
        AppMethodBeat.i(42934);
        String str = this.content;
        // The hash is the content's hash times 31 plus the list's hash; with the defaults "" and
        // null this gives 0*31 + 0 = 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        List<String> list = this.userIconList;
        int r1 = 0;
        if (list != null) {
            r1 = list.hashCode();
        }
        int i = hashCode + r1;
        AppMethodBeat.o(42934);
        return i;
    }

    public String toString() {
        AppMethodBeat.i(42931);
        String str = "FriendLabel(content=" + this.content + ", userIconList=" + this.userIconList + ")";
        AppMethodBeat.o(42931);
        return str;
    }
}
