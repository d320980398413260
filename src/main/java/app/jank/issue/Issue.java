/*
 * Immutable value for one detected issue: a tag, a long measurement and a count. Equality, hashing
 * and text are all based on these three values.
 */
package app.jank.issue;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class Issue {
    public final String tag;
    public final long data;
    public final int times;

    /**
     * The tag must be non-null; a null tag throws before any field is set.
     */
    public Issue(String tag, long data, int times) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        AppMethodBeat.i(41763);
        this.tag = tag;
        this.data = data;
        this.times = times;
        AppMethodBeat.o(41763);
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal;
        AppMethodBeat.i(41795);
        if (this != obj) {
            if (obj instanceof Issue) {
                Issue issue = (Issue) obj;
                // Two issues are equal only when tag, data and times all match; areEqual also
                // treats two null tags as equal.
                if (Intrinsics.areEqual(this.tag, issue.tag) && this.data == issue.data && this.times == issue.times) {
                    equal = true;
                } else {
                    equal = false;
                }
            } else {
                equal = false;
            }
        } else {
            equal = true;
        }
        AppMethodBeat.o(41795);
        return equal;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(41791);
        String tag = this.tag;
        // The hash is (31·tagHash + dataHash)·31 + times. For example, data 5 hashes to 5, so tag
        // hash 1, data 5 and times 2 give (31+5)·31+2 = 1118.
        int hashCode = Long.valueOf(this.data).hashCode() + ((tag != null ? tag.hashCode() : 0) * 31);
        AppMethodBeat.o(41791);
        return (hashCode * 31) + this.times;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(41785);
        String text = "Issue(tag=" + this.tag + ", data=" + this.data + ", times=" + this.times + ')';
        AppMethodBeat.o(41785);
        return text;
    }
}
