/*
 * Sends each load state of the topic video list to its ZalsaViaView and ends any pull-to-refresh
 * spinner on the adapter's refresh layout. The incoming state is rebuilt as the view model's
 * LoadState type before the view handles it. The spinner is cleared after every state, whether
 * first page, completion or error.
 */
package app.topic.discover.listeners;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.flowview.ZalsaViaView;

import app.viewmodel.BaseListViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ZalsaViaObserver implements Observer {
    public final ZalsaViaView zalsaViaView;
    public final TopicVideoAdapter adapter;

    public ZalsaViaObserver(ZalsaViaView zalsaViaView, TopicVideoAdapter topicVideoAdapter) {
        this.zalsaViaView = zalsaViaView;
        this.adapter = topicVideoAdapter;
    }

    @Override
    public final void onChanged(Object obj) {
        ZalsaViaView zalsaViaView = this.zalsaViaView;
        TopicVideoAdapter topicVideoAdapter = this.adapter;
        // The topic's video model posts the cache store's state; the view reads the same fields.
        app.cache.store.BaseListViewModel.LoadState state = (app.cache.store.BaseListViewModel.LoadState) obj;
        // Only the first, complete and error flags are copied, and the fourth constructor argument
        // is always null here.
        BaseListViewModel.LoadState loadState = new BaseListViewModel.LoadState(state.isFirst(), state.isComplete(), state.isError(), null);
        AppMethodBeat.i(39945);
        Intrinsics.checkNotNullParameter(zalsaViaView, "$zalsaViaView");
        Intrinsics.checkNotNullParameter(topicVideoAdapter, "this$0");
        // The view handles the new state before the spinner is stopped below.
        zalsaViaView.handleState(loadState);
        SwipeRefreshLayout swipeRefreshLayout = topicVideoAdapter.refreshLayout;
        // setRefreshing(false) is called only while the layout is refreshing.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        AppMethodBeat.o(39945);
    }
}
