/*
 * Holds one loaded quote page: its tag list and its quote list, both kept non-null by the
 * constructor checks. It has value semantics: equals and hashCode work on both lists element by
 * element, and toString prints both.
 */
package app.quote.history;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.quote.QuoteInfo;

import app.trace.util.TraceHelper;

import java.util.ArrayList;

public final class QuoteData {
    public ArrayList<QuoteTag> tagList;
    public ArrayList<QuoteInfo> quoteList;

    public QuoteData() {
        this(null, null, 3);
    }

    // Each set bit in mask replaces the matching argument with a new empty list.
    public QuoteData(ArrayList<QuoteTag> tagList, ArrayList<QuoteInfo> quoteList, int mask) {
        // Mask 3, as the no-argument constructor passes, ignores both arguments; with mask 0 a
        // null argument fails the not-null checks below.
        if ((mask & 1) != 0) {
            tagList = new ArrayList<>();
        }
        if ((mask & 2) != 0) {
            quoteList = new ArrayList<>();
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tagList, "tagList");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(quoteList, "quoteList");
        AppMethodBeat.i(35433);
        this.tagList = tagList;
        this.quoteList = quoteList;
        AppMethodBeat.o(35433);
        AppMethodBeat.i(35436);
        AppMethodBeat.o(35436);
    }

    public final boolean isEmpty() {
        AppMethodBeat.i(35415);
        // True when either list is empty, not only when both are, so tags without quotes count as
        // empty.
        boolean z = this.tagList.isEmpty() || this.quoteList.isEmpty();
        AppMethodBeat.o(35415);
        return z;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(35464);
        boolean z = true;
        if (this != obj) {
            if (obj instanceof QuoteData) {
                QuoteData quoteData = (QuoteData) obj;
                // ArrayList.equals is used, so lists match only with equal elements in the same
                // order.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tagList, quoteData.tagList) || !kotlin.jvm.internal.Intrinsics.areEqual(this.quoteList, quoteData.quoteList)) {
                    z = false;
                }
            } else {
                z = false;
            }
        }
        AppMethodBeat.o(35464);
        return z;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(35459);
        ArrayList<QuoteTag> arrayList = this.tagList;
        int i = 0;
        // Combines as 31 times the tag list hash plus the quote list hash, for example hashes 2
        // and 5 give 67; the null checks keep this from throwing if a public field is set to null.
        int hashCode = (arrayList != null ? arrayList.hashCode() : 0) * 31;
        ArrayList<QuoteInfo> arrayList2 = this.quoteList;
        if (arrayList2 != null) {
            i = arrayList2.hashCode();
        }
        int i2 = hashCode + i;
        AppMethodBeat.o(35459);
        return i2;
    }

    @Override
    public String toString() {
        StringBuilder builder = TraceHelper.startBuilder(35454, "QuoteData(tagList=");
        builder.append(this.tagList);
        builder.append(", quoteList=");
        builder.append(this.quoteList);
        builder.append(")");
        String sb = builder.toString();
        AppMethodBeat.o(35454);
        return sb;
    }
}
