/*
 * Load-more source for the game list. When the adapter asks for more items, it forwards the
 * request to the fragment's view model.
 */
package app.webgame.callback;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.webgame.ui.fragment.GameFragment;

import com.alnevia.view.adapter.BaseQuickAdapter;

public final class GameLoadMoreListener implements BaseQuickAdapter.FlowItemSource {
    public final GameFragment fragment;

    public GameLoadMoreListener(RecyclerView recyclerView, GridLayoutManager gridLayoutManager, GameFragment gameFragment) {
        this.fragment = gameFragment;
    }

    @Override
    public final void loadData() {
        AppMethodBeat.i(41150);
        // The next page is requested from the view model on each call, and this class keeps no
        // paging state of its own.
        GameFragment.getViewModelOf(this.fragment).loadMore();
        AppMethodBeat.o(41150);
    }
}
