/*
 * Value holder that pairs a document id with a duration, with equality, hashing and text output
 * over both fields in the style of a Kotlin data class.
 */
package app.comment.gif;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import kotlin.jvm.internal.Intrinsics;

public final class CommentShowInfo {
    public String docId;
    public long duration;

    public CommentShowInfo() {
        this.docId = "";
        this.duration = 0;
        AppMethodBeat.i(39906);
        AppMethodBeat.o(39906);
    }

    /**
     * Stores docId as given, which may be null; equals and hashCode both accept a null id.
     */
    public CommentShowInfo(String docId, long duration) {
        this.docId = docId;
        this.duration = duration;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(39926);
        if (this != obj) {
            if (obj instanceof CommentShowInfo) {
                CommentShowInfo other = (CommentShowInfo) obj;
                // Intrinsics.areEqual compares null-safely, so two instances with null ids and the
                // same duration are equal.
                if (!Intrinsics.areEqual(this.docId, other.docId) || this.duration != other.duration) {
                    AppMethodBeat.o(39926);
                    return false;
                }
            } else {
                AppMethodBeat.o(39926);
                return false;
            }
        }
        AppMethodBeat.o(39926);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(39921);
        String id = this.docId;
        // Combines as idHash * 31 + Long.hashCode(duration); for a null id and duration 5 this
        // gives 0 * 31 + 5 = 5.
        int hashCode = Long.hashCode(this.duration) + ((id != null ? id.hashCode() : 0) * 31);
        AppMethodBeat.o(39921);
        return hashCode;
    }

    @Override
    public String toString() {
        // Output looks like CommentShowInfo(docId=abc, duration=5).
        StringBuilder builder = TraceHelper.newStringBuilderWith(39919, "CommentShowInfo(docId=");
        builder.append(this.docId);
        builder.append(", duration=");
        builder.append(this.duration);
        builder.append(")");
        String result = builder.toString();
        AppMethodBeat.o(39919);
        return result;
    }
}
