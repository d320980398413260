/*
 * Value object for a quote channel tag that holds an id and a display name, with equality and
 * hashing based on both fields.
 */
package app.quote.history;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;
import kotlin.jvm.internal.Intrinsics;

public final class QuoteTag {
    public int id;
    public String name;

    public QuoteTag() {
        // Mask 3 defaults both fields, so the no-argument tag has id 0 and an empty name rather
        // than a null one.
        this(0, null, 3);
    }

    public QuoteTag(int id, String name) {
        // The name must not be null; a null name throws here before any field is set.
        Intrinsics.checkNotNullParameter(name, "name");
        AppMethodBeat.i(35431);
        this.id = id;
        this.name = name;
        AppMethodBeat.o(35431);
    }

    @Override
    public boolean equals(Object obj) {
        boolean z;
        AppMethodBeat.i(35460);
        if (this != obj) {
            if (obj instanceof QuoteTag) {
                QuoteTag quoteTag = (QuoteTag) obj;
                // Two tags are equal only when both id and name match; Intrinsics.areEqual also
                // treats two null names as equal.
                if (this.id == quoteTag.id && Intrinsics.areEqual(this.name, quoteTag.name)) {
                    z = true;
                } else {
                    z = false;
                }
            } else {
                z = false;
            }
        } else {
            z = true;
        }
        AppMethodBeat.o(35460);
        return z;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(35455);
        // Example: id 2 with name "a" gives 2 * 31 + 97 = 159.
        int i = this.id * 31;
        String str = this.name;
        int hashCode = i + (str != null ? str.hashCode() : 0);
        AppMethodBeat.o(35455);
        return hashCode;
    }

    @Override
    public String toString() {
        return TraceHelper.appendTwoBuild(TraceHelper.startBuilder(35450, "QuoteTag(id=").append(this.id).append(", name="), this.name, ")", 35450);
    }

    // bit 1 of the mask defaults the id, bit 2 the name
    public QuoteTag(int id, String name, int mask) {
        // Example: mask 2 keeps the given id but replaces the name with an empty string, and mask
        // 0 keeps both.
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? "" : name);
        AppMethodBeat.i(35435);
        AppMethodBeat.o(35435);
    }
}
