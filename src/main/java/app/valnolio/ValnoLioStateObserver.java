/*
 * Turns load-state changes from the follow-shot list view model into what
 * VideoValnoLioListFragment shows. A failed or empty first load shows the empty state. A non-empty
 * first load hides the empty view, shows the list and scrolls to the view model's pageIndex, which
 * ValnoLioDataObserver sets to the last used shot. Later loads only drive the adapter's load-more
 * footer, marking it failed or ended.
 */
package app.valnolio;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.valnolio.VideoValnoLioListFragment;
import com.alnevia.video.upload.valnolio.bean.ValnoLio;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.cache.store.BaseListViewModel;
import app.valnolio.viewmodel.ValnoLioViewModel;

import java.util.Collection;
import java.util.Objects;

public final class ValnoLioStateObserver<T> implements Observer {
    public final ValnoLioViewModel viewModel;
    public final VideoValnoLioListFragment fragment;

    public ValnoLioStateObserver(ValnoLioViewModel valnoLioViewModel, VideoValnoLioListFragment videoValnoLioListFragment) {
        this.viewModel = valnoLioViewModel;
        this.fragment = videoValnoLioListFragment;
    }

    @Override
    public void onChanged(Object obj) {
        boolean z;
        AppMethodBeat.i(37850);
        BaseListViewModel.LoadState loadState = (BaseListViewModel.LoadState) obj;
        AppMethodBeat.i(37852);
                AppMethodBeat.i(37815);
        Objects.requireNonNull(this.fragment);
        AppMethodBeat.i(37759);
        AppMethodBeat.o(37759);
        AppMethodBeat.o(37815);
        com.alnevia.view.adapter.BaseQuickAdapter<ValnoLio, BaseQuickViewHolder> baseQuickAdapter = this.fragment.adapter;
        if (baseQuickAdapter != null) {
            // This runs for every state, before any branching, so a pending load-more is closed
            // whatever the outcome.
            baseQuickAdapter.loadMoreComplete();
        }
        // First loads and later pages are handled separately; only a first load changes the empty
        // view, the list's visibility and the scroll position.
        if (loadState.isFirst()) {
            if (loadState.isError()) {
                this.fragment.showEmptyState();
            } else {
                Collection collection = (Collection) this.viewModel.getListData().getValue();
                // A null list value counts as empty, the same as an empty list.
                if (collection == null || collection.isEmpty()) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    this.fragment.showEmptyState();
                } else {
                    VideoValnoLioListFragment fragmentWithEmptyView = this.fragment;
                    AppMethodBeat.i(37822);
                    Objects.requireNonNull(fragmentWithEmptyView);
                    AppMethodBeat.i(37768);
                    View emptyView = fragmentWithEmptyView.emptyView;
                    if (emptyView != null) {
                        // The empty view and the list may each be null, and each is changed only
                        // when present.
                        emptyView.setVisibility(View.GONE);
                    }
                    AppMethodBeat.o(37768);
                    AppMethodBeat.o(37822);
                    VideoValnoLioListFragment fragmentWithList = this.fragment;
                    AppMethodBeat.i(37826);
                    Objects.requireNonNull(fragmentWithList);
                    AppMethodBeat.i(37741);
                    ViewGroup listView = fragmentWithList.recyclerView;
                    if (listView != null) {
                        listView.setVisibility(View.VISIBLE);
                    }
                    AppMethodBeat.o(37741);
                    AppMethodBeat.o(37826);
                    VideoValnoLioListFragment videoValnoLioListFragment2 = this.fragment;
                    RecyclerView recyclerView = videoValnoLioListFragment2.recyclerView;
                    if (recyclerView != null) {
                        ValnoLioViewModel valnoLioViewModel = videoValnoLioListFragment2.viewModel;
                        // The scroll position uses the fragment's own view model and falls back to
                        // 0 when that is null; for example, a pageIndex of 3 scrolls to item 3.
                        recyclerView.scrollToPosition(valnoLioViewModel != null ? valnoLioViewModel.pageIndex : 0);
                    }
                }
            }
        } else if (loadState.isError()) {
            // When a later page fails, load-more is marked failed and the list already shown is
            // left as it is.
            com.alnevia.view.adapter.BaseQuickAdapter<ValnoLio, BaseQuickViewHolder> baseQuickAdapter2 = this.fragment.adapter;
            if (baseQuickAdapter2 != null) {
                baseQuickAdapter2.loadMoreFail();
            }
        } else if (loadState.isComplete()) {
            // A completed later page ends load-more; a later state that is neither an error nor
            // complete gets only the loadMoreComplete call above.
            com.alnevia.view.adapter.BaseQuickAdapter<ValnoLio, BaseQuickViewHolder> baseQuickAdapter3 = this.fragment.adapter;
            if (baseQuickAdapter3 != null) {
                baseQuickAdapter3.loadMoreEnd();
            }
        }
        AppMethodBeat.o(37852);
        AppMethodBeat.o(37850);
    }
}
