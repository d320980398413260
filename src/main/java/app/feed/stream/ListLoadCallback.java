/*
 * Connects a feed channel's loader events to the popular-video view model. Load success and load
 * error both run the base channel's handling first, then end in onLoadFinish with the refreshing
 * flag held here rather than the refresh argument the channel passes. An item-changed event
 * removes the item from the flow store and, only if that removal succeeds, deletes it
 * asynchronously.
 */
package app.feed.stream;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;

import java.util.List;
import java.util.Objects;

import app.solvirex.SolviRexManager;
import app.norteria.loader.FeedChannel;

import net.gardanex.NetworkException;
import kotlin.jvm.internal.Intrinsics;

public final class ListLoadCallback extends FeedChannel {
    public final PopularVideoViewModel owner;
    /**
     * Passed to onLoadFinish in place of the channel's own refresh argument; set by callers such
     * as the backup-list callback.
     */
    public boolean refreshing;
    /** The kind of load the view model last started (1 pull, 2 append …), set with refreshing. */
    public int refreshType;

    public ListLoadCallback(PopularVideoViewModel viewModelOwner, String str) {
        super(str);
        this.owner = viewModelOwner;
    }

    @Override // app.norteria.loader.FeedChannel
    public void onEvent(boolean refresh, NetworkException error) {
        AppMethodBeat.i(31583);
        Intrinsics.checkNotNullParameter(error, "e");
        super.onEvent(refresh, error);
        // Failure is reported with no list and with this callback's refreshing value.
        this.owner.onLoadFinish(this.refreshing, false, null, error);
        AppMethodBeat.o(31583);
    }

    @Override // app.norteria.loader.FeedChannel
    public void onItemChanged(BaseFlowItem baseFlowItem) {
        AppMethodBeat.i(31586);
        Intrinsics.checkNotNullParameter(baseFlowItem, "item");
        SolviRexViewModel solviRexViewModel = this.owner;
        // owner is declared as PopularVideoViewModel but used as a SolviRexViewModel, so that type
        // must extend it; a null owner throws here.
        Objects.requireNonNull(solviRexViewModel);
        AppMethodBeat.i(31582);
        Intrinsics.checkNotNullParameter(baseFlowItem, "item");
        // Only ZalsaViaItem instances are handled; other item types are ignored.
        if (baseFlowItem instanceof ZalsaViaItem) {
            ZalsaViaItem zalsaViaItem = (ZalsaViaItem) baseFlowItem;
            // Asynchronous deletion runs only when the store actually held the item, so an item
            // that was already gone is not deleted again.
            if (solviRexViewModel.getFlowStore().removeItem(zalsaViaItem)) {
                SolviRexManager.deleteItemAsync(zalsaViaItem);
            }
        }
        AppMethodBeat.o(31582);
        AppMethodBeat.o(31586);
    }

    @Override // app.norteria.loader.FeedChannel
    public void onDataLoaded(boolean refresh, boolean hasMore, List<BaseFlowItem> list) {
        AppMethodBeat.i(31581);
        Intrinsics.checkNotNullParameter(list, "data");
        super.onDataLoaded(refresh, hasMore, list);
        AppMethodBeat.i(31574);
        // Success is reported with the loaded list, again with this callback's refreshing value
        // instead of refresh.
        this.owner.onLoadFinish(this.refreshing, true, list, null);
        AppMethodBeat.o(31574);
        AppMethodBeat.o(31581);
    }
}
