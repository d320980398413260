/*
 * Wraps a list of MakeupItem held in a @b-tagged field and exposed by a getter. Equality, hash and
 * text form all delegate to that list, so two instances are equal when their lists hold equal
 * items in the same order.
 */
package app.makeup.data;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import f.o.f.e0.b;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MakeupList {

    @b("list")
    private List<MakeupItem> list;

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(34933);
        if (this == obj) {
            AppMethodBeat.o(34933);
            return true;
        } else if (!(obj instanceof MakeupList)) {
            AppMethodBeat.o(34933);
            return false;
        } else {
            MakeupList makeupList = (MakeupList) obj;
            // Null-safe: two null lists are equal. Otherwise List.equals compares element by
            // element using MakeupItem.equals.
            if (!Intrinsics.areEqual(this.list, makeupList.list)) {
                AppMethodBeat.o(34933);
                return false;
            }
            AppMethodBeat.o(34933);
            return true;
        }
    }

    public final List<MakeupItem> getList() {
        return this.list;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(34931);
        List<MakeupItem> list = this.list;
        // A null list hashes to 0; otherwise the list's own hash, which combines its items' hashes
        // in order.
        int hashCode = list != null ? list.hashCode() : 0;
        AppMethodBeat.o(34931);
        return hashCode;
    }

    @Override
    public String toString() {
        // Yields "MakeupList(list=...)" using the list's own text form, which prints "null" when
        // the list is absent.
        StringBuilder builder = TraceHelper.newStringBuilder(34929, "MakeupList(list=");
        builder.append(this.list);
        builder.append(")");
        String sb = builder.toString();
        AppMethodBeat.o(34929);
        return sb;
    }
}
