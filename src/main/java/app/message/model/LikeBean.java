/*
 * Mutable value holder for one document's like state (its id, whether it is liked and the like
 * count), with value-based equality over all three fields.
 */
package app.message.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import kotlin.jvm.internal.Intrinsics;

public final class LikeBean {

    public String docId;

    public boolean isLike;

    public int likeCount;

    public LikeBean() {
        // Defaults are an empty docId, not liked and zero likes, all set by the delegated
        // constructor before the trace calls run.
        this("", false, 0);
        AppMethodBeat.i(38788);
        AppMethodBeat.o(38788);
    }

    public LikeBean(String docId, boolean isLike, int likeCount) {
        this.docId = docId;
        this.isLike = isLike;
        this.likeCount = likeCount;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(38796);
        // The same reference short-circuits to true; otherwise the other object must be a LikeBean
        // whose docId (null-safe), isLike and likeCount all match.
        if (this != obj) {
            if (obj instanceof LikeBean) {
                LikeBean likeBean = (LikeBean) obj;
                if (Intrinsics.areEqual(this.docId, likeBean.docId)) {
                    if (this.isLike == likeBean.isLike) {
                        if (this.likeCount == likeBean.likeCount) {
                            AppMethodBeat.o(38796);
                            return true;
                        }
                    }
                }
            }
            AppMethodBeat.o(38796);
            return false;
        }
        AppMethodBeat.o(38796);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(38794);
        String str = this.docId;
        // Fields fold left with multiplier 31 and a null docId counts as 0; e.g. docId "", liked,
        // 5 likes gives (0*31+1)*31+5 = 36.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        boolean z = this.isLike;
        if (z) {
            z = true;
        }
        int i = (hashCode + (z ? 1 : 0)) * 31;
        AppMethodBeat.o(38794);
        return i + this.likeCount;
    }

    @Override
    public String toString() {
        StringBuilder builder = TraceHelper.startBuilder(38792, "LikeBean(docId=");
        builder.append(this.docId);
        builder.append(", isLike=");
        builder.append(this.isLike);
        builder.append(", likeCount=");
        return TraceHelper.finishWithInt(builder, this.likeCount, ")", 38792);
    }
}
