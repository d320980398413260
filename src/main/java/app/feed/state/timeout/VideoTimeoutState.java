/*
 * Holds one video timeout record: a document id, a retry reason, the feed item and a report flag.
 * It works as a value type, because equality, hashing and the text form all use the same four
 * fields. A second constructor fills default values from a bit mask before it hands off to the
 * main constructor.
 */
package app.feed.state.timeout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.trace.util.TraceHelper;
import kotlin.jvm.internal.Intrinsics;

public final class VideoTimeoutState {
    public final RetryReason type;
    public final ZalsaViaItem zalsaViaItem;
    public final boolean reportNonNext;
    public final String docId;

    /**
     * The type must be non-null, or checkNotNullParameter throws; docId and zalsaViaItem may be
     * null, and the equality, hashing and text code handle that.
     */
    public VideoTimeoutState(String docId, RetryReason type, ZalsaViaItem zalsaViaItem, boolean reportNonNext) {
        Intrinsics.checkNotNullParameter(type, "type");
        AppMethodBeat.i(32086);
        this.docId = docId;
        this.type = type;
        this.zalsaViaItem = zalsaViaItem;
        this.reportNonNext = reportNonNext;
        AppMethodBeat.o(32086);
    }

    // default-argument form: bit 4 of the mask drops the item, bit 8 the flag
    public VideoTimeoutState(String docId, RetryReason type, ZalsaViaItem zalsaViaItem, boolean reportNonNext, int defaultMask) {
        // With mask 12, the item becomes null and the flag becomes false, whatever was passed in;
        // with mask 4, only the item is dropped and the flag is kept; with mask 0, every argument
        // passes through.
        this(docId, type, (defaultMask & 4) != 0 ? null : zalsaViaItem, (defaultMask & 8) != 0 ? false : reportNonNext);
        AppMethodBeat.i(32089);
        AppMethodBeat.o(32089);
    }

    @Override
    public String toString() {
        // The text lists the fields in declaration order, and a null field shows as "null".
        StringBuilder sb = TraceHelper.newStringBuilderAppend(32109, "VideoTimeoutState(docId=");
        sb.append(this.docId);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", zalsaViaItem=");
        sb.append(this.zalsaViaItem);
        sb.append(", reportNonNext=");
        // Output looks like VideoTimeoutState(docId=a, type=X, zalsaViaItem=null,
        // reportNonNext=true).
        return TraceHelper.buildStringWithBool(sb, this.reportNonNext, ")", 32109);
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(32116);
        boolean equal = true;
        if (this != obj) {
            boolean same = false;
            if (obj instanceof VideoTimeoutState) {
                VideoTimeoutState videoTimeoutState = (VideoTimeoutState) obj;
                // Intrinsics.areEqual compares the fields in a null-safe way, so two states whose
                // docId is null can still be equal.
                if (Intrinsics.areEqual(this.docId, videoTimeoutState.docId) && Intrinsics.areEqual(this.type, videoTimeoutState.type) && Intrinsics.areEqual(this.zalsaViaItem, videoTimeoutState.zalsaViaItem) && this.reportNonNext == videoTimeoutState.reportNonNext) {
                    same = true;
                }
                equal = same;
            } else {
                equal = false;
            }
        }
        AppMethodBeat.o(32116);
        return equal;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(32113);
        String docId = this.docId;
        // Each field is added and then multiplied by 31, and a null field counts as 0; int
        // overflow simply wraps around.
        int docIdHash = (docId != null ? docId.hashCode() : 0) * 31;
        RetryReason retryReason = this.type;
        int typeHash = (docIdHash + (retryReason != null ? retryReason.hashCode() : 0)) * 31;
        ZalsaViaItem zalsaViaItem = this.zalsaViaItem;
        int itemHash = (typeHash + (zalsaViaItem != null ? zalsaViaItem.hashCode() : 0)) * 31;
        int reportNonNext = this.reportNonNext ? 1 : 0;
        // This adds 1 for true and 0 for false, so with docId and the item both null and the flag
        // true, the result is 961 times the type hash, plus 1.
        int result = itemHash + (reportNonNext != 0 ? 1 : reportNonNext);
        AppMethodBeat.o(32113);
        return result;
    }
}
