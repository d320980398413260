/*
 * Applies each LoadState. It hides loading, stops the refresh spinner, shows the refresh layout
 * and finishes the pending load-more. A fresh state with more pages turns load-more on again, and
 * while the view model is refreshing it also clears the history lists and notifies that history
 * changed. Without more pages, load-more is ended.
 */
package app.webgame.callbacks;

import androidx.lifecycle.Observer;

import com.app.databinding.FragmentGameBinding;
import app.game.guide.list.GameAdapter;
import app.game.guide.list.GameHistoryAdapter;
import com.alnevia.view.adapter.BaseQuickAdapter;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.webgame.ui.fragment.GameFragment;

import app.viewmodel.LoadState;

public final class GameStateObserver implements Observer {
    public final GameFragment fragment;

    public GameStateObserver(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        GameFragment fragment = this.fragment;
        LoadState state = (LoadState) obj;
        AppMethodBeat.i(50267);
        fragment.hideLoading();
        AppMethodBeat.i(50184);
        FragmentGameBinding binding = fragment.mBinding;
        binding.refreshLayout.setRefreshing(false);
        AppMethodBeat.o(50184);
        AppMethodBeat.i(50169);
        binding = fragment.mBinding;
        // 0 is View.VISIBLE.
        binding.refreshLayout.setVisibility(0);
        AppMethodBeat.o(50169);
        BaseQuickAdapter adapter = fragment.mAdapter;
        adapter.finishLoadMore();
        // A cached state with more pages changes nothing else, and a cached state with no more
        // pages only ends load-more.
        if (!state.cached) {
            if (state.hasMore) {
                fragment.mAdapter.setLoadMoreEnabled(true);
                if (fragment.getViewModel().refreshing) {
                    GameAdapter gameAdapter = fragment.mAdapter;
                    AppMethodBeat.i(35586);
                    gameAdapter.historyItems.clear();
                    AppMethodBeat.o(35586);
                    AppMethodBeat.i(35582);
                    // historyAdapter may be null; then only the adapter's own history list is
                    // cleared before notifyHistoryChanged.
                    GameHistoryAdapter historyAdapter = fragment.mAdapter.historyAdapter;
                    if (historyAdapter != null) {
                        AppMethodBeat.i(35464);
                        historyAdapter.items.clear();
                        AppMethodBeat.o(35464);
                    }
                    AppMethodBeat.o(35582);
                    fragment.mAdapter.notifyHistoryChanged();
                }
            } else {
                fragment.mAdapter.endLoadMore();
            }
        } else if (!state.hasMore) {
            fragment.mAdapter.endLoadMore();
        }
        AppMethodBeat.o(50267);
    }
}
