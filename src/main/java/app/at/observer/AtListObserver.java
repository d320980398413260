/*
 * Pushes each list the view model publishes into the BaseAtView adapter, and ends paging when the
 * data is short. An empty list clears the adapter and returns early, so the end-of-list check runs
 * only for non-empty data. That check reads the size from the view model's own listData value, not
 * from the list passed in.
 */
package app.at.observer;

import androidx.lifecycle.Observer;

import app.at.viewmodel.AtViewModel;
import com.alnevia.view.adapter.BaseQuickAdapter;
import app.cache.store.BaseListViewModel;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.at.view.BaseAtView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AtListObserver implements Observer {
    public final BaseAtView atView;
    public final AtViewModel viewModel;

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        boolean isEnd = false;
        int flag = BaseAtView.DEFAULT_FLAG;
        BaseAtView baseAtView = this.atView;
        BaseListViewModel baseListViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(baseAtView, "this$0");
        Intrinsics.checkNotNullParameter(baseListViewModel, "$viewModel");
        if (list.isEmpty()) {
            BaseQuickAdapter itemAdapter = baseAtView.getMAdapter();
            if (itemAdapter != null) {
                // Passing null clears the adapter's data. loadMoreEnd is not called on this path.
                itemAdapter.setNewData(null);
                return;
            }
            return;
        }
        BaseQuickAdapter dataAdapter = baseAtView.getMAdapter();
        if (dataAdapter != null) {
            dataAdapter.setNewData(list);
        }
        AppMethodBeat.i(39728);
        List currentList = (List) baseListViewModel.getListData().getValue();
        int size = 0;
        if (currentList != null) {
            size = currentList.size();
        }
        // Fewer than 20 items counts as the last page. With 12 items loadMoreEnd is called; with
        // 20 it is not, so more can load. A null listData value counts as size 0 and also ends
        // paging.
        if (size < 20) {
            isEnd = true;
        }
        AppMethodBeat.o(39728);
        if (isEnd) {
            BaseQuickAdapter endAdapter = baseAtView.getMAdapter();
            if (endAdapter != null) {
                endAdapter.loadMoreEnd();
            }
        }
    }

    public AtListObserver(BaseAtView baseAtView, AtViewModel atViewModel) {
        this.atView = baseAtView;
        this.viewModel = atViewModel;
    }
}
