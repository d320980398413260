/*
 * A one-argument function that tells whether a given item is in the list the flow item list
 * returns. It asks for that list on every call and uses List.contains, so membership follows the
 * items' equals.
 */
package app.feed.stream;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContainsItemPredicate extends Lambda<Boolean> implements Function1<ZalsaViaItem, Boolean> {
    public final FlowItemList itemList;

    public ContainsItemPredicate(FlowItemList itemList) {
        super(1);
        this.itemList = itemList;
    }

    @Override // kotlin.jvm.functions.Function1
    public Boolean invoke(ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(31496);
        AppMethodBeat.i(31499);
        // A null item fails here with an exception instead of returning false.
        Intrinsics.checkNotNullParameter(zalsaViaItem, "it");
        AppMethodBeat.i(31703);
        List<ZalsaViaItem> list = this.itemList.createItemList();
        AppMethodBeat.o(31703);
        boolean contains = list.contains(zalsaViaItem);
        AppMethodBeat.o(31499);
        Boolean valueOf = contains;
        AppMethodBeat.o(31496);
        return valueOf;
    }
}
