/*
 * Immutable value object that carries a ZalsaViaItem together with an optional comment id and
 * notice type. Equality and hashing take all three fields into account, so two instances built
 * from equal parts match. The constructor rejects a null item at once. The AppMethodBeat i/o calls
 * wrap each body as paired trace marks and do not affect the results.
 */
package app.deeplink.data;

import app.trace.util.TraceHelper;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.internal.Intrinsics;

public final class DeeplinkVideoData {
    public final ZalsaViaItem item;
    public final String commentId;
    public final String noticeType;

    public DeeplinkVideoData(ZalsaViaItem zalsaViaItem, String commentId, String noticeType) {
        Intrinsics.checkNotNullParameter(zalsaViaItem, "zalsaViaItem");
        AppMethodBeat.i(40873);
        this.item = zalsaViaItem;
        this.commentId = commentId;
        this.noticeType = noticeType;
        AppMethodBeat.o(40873);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        boolean equal;
        AppMethodBeat.i(40899);
        // Identity is checked first. Otherwise a match needs another DeeplinkVideoData whose three
        // fields all compare equal, and Intrinsics.areEqual counts two nulls as equal.
        if (this != obj) {
            if (obj instanceof DeeplinkVideoData) {
                DeeplinkVideoData deeplinkVideoData = (DeeplinkVideoData) obj;
                if (Intrinsics.areEqual(this.item, deeplinkVideoData.item) && Intrinsics.areEqual(this.commentId, deeplinkVideoData.commentId) && Intrinsics.areEqual(this.noticeType, deeplinkVideoData.noticeType)) {
                    equal = true;
                    AppMethodBeat.o(40899);
                    return equal;
                }
            }
            equal = false;
        } else {
            equal = true;
        }
        AppMethodBeat.o(40899);
        return equal;
    }

    @Override // java.lang.Object
    public int hashCode() {
        AppMethodBeat.i(40894);
        ZalsaViaItem zalsaViaItem = this.item;
        // Uses the usual 31-multiplier chain, with a null field contributing 0. For example, an
        // item hash h with both strings null gives (h*31+0)*31+0 = 961*h.
        int hashCode = (zalsaViaItem != null ? zalsaViaItem.hashCode() : 0) * 31;
        String commentId = this.commentId;
        int hashCode2 = (hashCode + (commentId != null ? commentId.hashCode() : 0)) * 31;
        String noticeType = this.noticeType;
        int hashCode3 = hashCode2 + (noticeType != null ? noticeType.hashCode() : 0);
        AppMethodBeat.o(40894);
        return hashCode3;
    }

    @Override // java.lang.Object
    public String toString() {
        // The text form lists the fields in declaration order. TraceHelper opens and finishes the
        // builder around the middle appends.
        StringBuilder sb = TraceHelper.startBuilder(40890, "DeeplinkVideoData(zalsaViaItem=");
        sb.append(this.item);
        sb.append(", commentId=");
        sb.append(this.commentId);
        sb.append(", noticeType=");
        return TraceHelper.appendAndFinish(sb, this.noticeType, ")", 40890);
    }
}
