/*
 * Removes the given items from the view model's flow store and returns only those the store
 * reports as removed, in input order. Items the store did not remove are left out, so an empty
 * result means nothing was removed.
 */
package app.feed.stream;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VisibleItemsFilter extends Lambda<List<? extends ZalsaViaItem>> implements Function1<List<? extends ZalsaViaItem>, List<? extends ZalsaViaItem>> {
    public final PopularVideoViewModel viewModel;

    public VisibleItemsFilter(PopularVideoViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public List<? extends ZalsaViaItem> invoke(List<? extends ZalsaViaItem> list) {
        List<? extends ZalsaViaItem> removedItems;
        AppMethodBeat.i(31527);
        List<? extends ZalsaViaItem> items = list;
        AppMethodBeat.i(31532);
        Intrinsics.checkNotNullParameter(items, "it");
        Iterable<? extends ZalsaViaItem> iterable = items;
        ArrayList arrayList = new ArrayList();
        // Each item is removed as it is checked. For input [a, b, c] where removal succeeds for a
        // and c, the result is [a, c].
        for (ZalsaViaItem zalsaViaItem : iterable) {
            if (this.viewModel.getFlowStore().removeItem(zalsaViaItem)) {
                arrayList.add(zalsaViaItem);
            }
        }
        AppMethodBeat.o(31532);
        removedItems = arrayList;
        AppMethodBeat.o(31527);
        return removedItems;
    }
}
