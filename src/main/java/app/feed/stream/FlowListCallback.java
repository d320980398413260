/*
 * Feeds backup-manager results into the popular-video view model. Updated items go to onLoadFinish
 * as a successful load. The presenter's refreshing flag is set to the caller's value for that call
 * and reset to false afterwards. Page items come from the flow store unless the view model is
 * locked.
 */
package app.feed.stream;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;

import java.util.ArrayList;
import java.util.List;

import app.video.backup.BackupVideoManager;

import kotlin.jvm.internal.Intrinsics;

public final class FlowListCallback implements BackupVideoManager.Callback {
    public final PopularVideoViewModel viewModel;

    public FlowListCallback(PopularVideoViewModel presenter) {
        this.viewModel = presenter;
    }

    @Override // app.video.backup.BackupVideoManager.Callback
    public void onItemsUpdated(boolean refreshing, List<? extends BaseFlowItem> list) {
        AppMethodBeat.i(31619);
        Intrinsics.checkNotNullParameter(list, "addList");
        AppMethodBeat.i(31696);
        ListLoadCallback loadCallback = this.viewModel.getPresenter();
        AppMethodBeat.o(31696);
        // The flag is set around onLoadFinish and cleared right after, so it only holds while this
        // result is being handled.
        loadCallback.refreshing = refreshing;
        this.viewModel.onLoadFinish(refreshing, true, (List<BaseFlowItem>) list, null);
        PopularVideoViewModel popularVideoViewModel2 = this.viewModel;
        AppMethodBeat.i(31696);
        ListLoadCallback loadCallback2 = popularVideoViewModel2.getPresenter();
        AppMethodBeat.o(31696);
        loadCallback2.refreshing = false;
        AppMethodBeat.o(31619);
    }

    @Override // app.video.backup.BackupVideoManager.Callback
    public List<BaseFlowItem> getPageItems() {
        List list;
        AppMethodBeat.i(31624);
        // While the view model is locked, a new empty list is returned and the manager sees no
        // items; otherwise the store's items field itself is returned.
        if (this.viewModel.isLocked()) {
            list = new ArrayList<>();
        } else {
            list = this.viewModel.getFlowStore().items;
        }
        AppMethodBeat.o(31624);
        return list;
    }
}
