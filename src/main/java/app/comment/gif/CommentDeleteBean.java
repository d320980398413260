/*
 * Value holder pairing a document id with a count. Two instances with the same id and count
 * compare equal, hash alike and print the same.
 */
package app.comment.gif;

import app.trace.util.TraceHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class CommentDeleteBean {

    public int count;

    public String docId;

    /**
     * Defaults to an empty id and a count of 1.
     */
    public CommentDeleteBean() {
        this("", 1);
        AppMethodBeat.i(39904);
        AppMethodBeat.o(39904);
    }

    public CommentDeleteBean(String docId, int count) {
        this.docId = docId;
        this.count = count;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(39918);
        if (this != obj) {
            if (obj instanceof CommentDeleteBean) {
                CommentDeleteBean commentDeleteBean = (CommentDeleteBean) obj;
                // Kotlin's areEqual treats two null ids as equal, so null-id beans with the same
                // count match.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.docId, commentDeleteBean.docId) || this.count != commentDeleteBean.count) {
                    AppMethodBeat.o(39918);
                    return false;
                }
            } else {
                AppMethodBeat.o(39918);
                return false;
            }
        }
        AppMethodBeat.o(39918);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(39916);
        String str = this.docId;
        // Mixes the id hash with count by the usual times-31 step. For a null id and count 3 the
        // result is 0*31+3 = 3.
        int hashCode = ((str != null ? str.hashCode() : 0) * 31) + this.count;
        AppMethodBeat.o(39916);
        return hashCode;
    }

    @Override
    public String toString() {
        return TraceHelper.appendIntStringBuild(TraceHelper.newStringBuilderAppend(39914, "CommentDeleteBean(docId=").append(this.docId).append(", count="), this.count, ")", 39914);
    }
}
