/*
 * Observer that forwards each load state to the flow view, then stops the adapter's
 * pull-to-refresh spinner if it is showing.
 */
package app.discover.follow;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.flowview.ZalsaViaView;

import app.cache.store.BaseListViewModel;

public final class RefreshStateObserver<T> implements Observer {
    public final TopicVideoAdapter adapter;
    public final ZalsaViaView flowView;

    /**
     * The holder argument is not stored.
     */
    public RefreshStateObserver(TopicVideoAdapter topicVideoAdapter, ZalsaViaView zalsaViaView, TopicVideoAdapter.FlowViewHolder flowViewHolder) {
        this.adapter = topicVideoAdapter;
        this.flowView = zalsaViaView;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(29880);
        BaseListViewModel.LoadState loadState = (BaseListViewModel.LoadState) obj;
        AppMethodBeat.i(29884);
        this.flowView.onLoadResult(loadState);
        SwipeRefreshLayout swipeRefreshLayout = this.adapter.refreshLayout;
        // Any load state, success or failure, ends a running refresh. The check skips
        // setRefreshing when no refresh is active.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        AppMethodBeat.o(29884);
        AppMethodBeat.o(29880);
    }
}
