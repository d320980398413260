/*
 * Updates the list fragment's views for each load state from a ValnoLioViewModel. Every state
 * first ends the adapter's refresh. A refresh that fails or returns no items shows the empty view.
 * A successful refresh hides the empty view, shows the list and passes the view model's
 * pageCounter to the recycler view. Load-more states mark the adapter's footer as failed or ended.
 */
package app.upload.valnolio;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.valnolio.VideoValnoLioListFragment;
import com.alnevia.video.upload.valnolio.bean.ValnoLio;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import valnolio.viewmodel.ValnoLioViewModel;
import com.alnevia.view.adapter.BaseQuickAdapter;

import app.viewmodel.BaseListViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ValnoLioStateObserver implements Observer<BaseListViewModel.LoadState> {
    public final VideoValnoLioListFragment owner;
    public final ValnoLioViewModel viewModel;

    public ValnoLioStateObserver(VideoValnoLioListFragment videoValnoLioListFragment, ValnoLioViewModel valnoLioViewModel) {
        this.owner = videoValnoLioListFragment;
        this.viewModel = valnoLioViewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(BaseListViewModel.LoadState loadState) {
        int i;
        VideoValnoLioListFragment videoValnoLioListFragment = this.owner;
        ValnoLioViewModel valnoLioViewModel = this.viewModel;
        BaseListViewModel.LoadState loadState2 = loadState;
        VideoValnoLioListFragment.Companion companion = VideoValnoLioListFragment.Companion;
        AppMethodBeat.i(46728);
        Intrinsics.checkNotNullParameter(videoValnoLioListFragment, "this$0");
        Intrinsics.checkNotNullParameter(valnoLioViewModel, "$this_run");
        AppMethodBeat.i(46684);
        AppMethodBeat.o(46684);
        // This runs before the state is checked, so the refresh ends whether the load succeeded,
        // failed or was a load-more.
        BaseQuickAdapter<ValnoLio, BaseQuickViewHolder> adapter = videoValnoLioListFragment.adapter;
        if (adapter != null) {
            adapter.finishRefresh();
        }
        // Refresh states are handled here. Everything else goes to the load-more branches below.
        if (loadState2.isRefresh) {
            if (loadState2.isError) {
                videoValnoLioListFragment.showEmptyView();
            } else {
                List<ValnoLio> value = valnoLioViewModel.listLiveData.getValue();
                // Emptiness is judged from the view model's full list, and a null list counts as
                // empty.
                if (value == null || value.isEmpty()) {
                    videoValnoLioListFragment.showEmptyView();
                } else {
                    // The empty view is hidden and the recycler view made visible, using the
                    // constants 8 (View.GONE) and 0 (View.VISIBLE), before the position is
                    // applied.
                    AppMethodBeat.i(46696);
                    View view = videoValnoLioListFragment.emptyView;
                    if (view != null) {
                        view.setVisibility(8);
                    }
                    AppMethodBeat.o(46696);
                    AppMethodBeat.i(46660);
                    RecyclerView recyclerView = videoValnoLioListFragment.recyclerView;
                    if (recyclerView != null) {
                        recyclerView.setVisibility(0);
                    }
                    AppMethodBeat.o(46660);
                    // pageCounter was set by ValnoLioListLoadObserver when it preselected the last
                    // chosen shot. If the fragment has no view model, 0 is passed to A0 instead.
                    RecyclerView recyclerView2 = videoValnoLioListFragment.recyclerView;
                    if (recyclerView2 != null) {
                        ValnoLioViewModel viewModel = videoValnoLioListFragment.viewModel;
                        if (viewModel == null) {
                            i = 0;
                        } else {
                            i = viewModel.pageCounter;
                        }
                        recyclerView2.A0(i);
                    }
                }
            }
        } else if (loadState2.isError) {
            BaseQuickAdapter<ValnoLio, BaseQuickViewHolder> adapter2 = videoValnoLioListFragment.adapter;
            if (adapter2 != null) {
                adapter2.loadMoreFailed();
            }
        } else if (loadState2.isEnd) {
            BaseQuickAdapter<ValnoLio, BaseQuickViewHolder> adapter3 = videoValnoLioListFragment.adapter;
            if (adapter3 != null) {
                adapter3.loadMoreEnd();
            }
        }
        AppMethodBeat.o(46728);
    }
}
