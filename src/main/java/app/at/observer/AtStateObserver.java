/*
 * Reacts to load-state changes for the BaseAtView list. Every state first stops and hides the
 * Lottie loading view and completes the adapter's current load-more. A first load then has three
 * outcomes. An error shows the empty view, no data hides the view, and data clears old content and
 * shows the list at the top. onStateChanged gets 0 for the first two outcomes and 1 for the last.
 * Later page loads only tell the adapter that the page failed or that paging has ended.
 */
package app.at.observer;

import android.view.View;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.at.viewmodel.AtViewModel;
import com.alnevia.view.adapter.BaseQuickAdapter;
import app.cache.store.BaseListViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.alnevia.at.view.BaseAtView;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class AtStateObserver implements Observer {
    public final BaseAtView atView;
    public final AtViewModel viewModel;

    @Override
    public final void onChanged(Object obj) {
        BaseListViewModel.LoadState loadState = (BaseListViewModel.LoadState) obj;
        int flag = BaseAtView.DEFAULT_FLAG;
        BaseAtView baseAtView = this.atView;
        BaseListViewModel baseListViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(baseAtView, "this$0");
        Intrinsics.checkNotNullParameter(baseListViewModel, "$viewModel");
        LottieAnimationView lottieAnimationView = baseAtView.loadingView;
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }
        LottieAnimationView loadingImage = baseAtView.loadingView;
        if (loadingImage != null) {
            loadingImage.setVisibility(View.GONE);
        }
        // Runs for every state, so the adapter's load-more indicator is always taken out of its
        // loading phase.
        BaseQuickAdapter itemAdapter = baseAtView.getMAdapter();
        if (itemAdapter != null) {
            itemAdapter.loadMoreComplete();
        }
        // The first load and page loads go down separate branches. A first load never reaches
        // loadMoreFail or loadMoreEnd.
        if (loadState.isFirst()) {
            if (loadState.isError()) {
                baseAtView.showEmptyView();
                baseAtView.onStateChanged(0);
                return;
            }
            Collection collection = (Collection) baseListViewModel.getListData().getValue();
            int emptyFlag = 0;
            // Null and empty list data are both treated as empty.
            if (collection == null || collection.isEmpty()) {
                emptyFlag = 1;
            }
            if (emptyFlag != 0) {
                baseAtView.hide(true);
                baseAtView.onStateChanged(0);
                return;
            }
            // Old content is cleared before the list is made visible.
            baseAtView.clearContent();
            RecyclerView recyclerView = baseAtView.getMAtRV();
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            RecyclerView listView = baseAtView.getMAtRV();
            if (listView != null) {
                // Scrolls back to the first item so a reloaded list does not keep an old scroll
                // offset.
                listView.scrollToPosition(0);
            }
            baseAtView.onStateChanged(1);
        } else if (loadState.isError()) {
            BaseQuickAdapter failedAdapter = baseAtView.getMAdapter();
            if (failedAdapter != null) {
                failedAdapter.loadMoreFail();
            }
        } else if (loadState.isComplete()) {
            BaseQuickAdapter endAdapter = baseAtView.getMAdapter();
            if (endAdapter != null) {
                endAdapter.loadMoreEnd();
            }
        }
    }

    public AtStateObserver(BaseAtView baseAtView, AtViewModel atViewModel) {
        this.atView = baseAtView;
        this.viewModel = atViewModel;
    }
}
