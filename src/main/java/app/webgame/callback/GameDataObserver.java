/*
 * Handles each load result for the game fragment's paged list. Every result first clears the
 * loading indicator and the pull-to-refresh spinner, shows the list and stops the adapter's
 * loading state. The result's error, first-page and complete flags then choose the footer state. A
 * successful first page that came from a refresh also clears the adapter's and the grid adapter's
 * sets of reported items and schedules a new visibility check, so items reported before the
 * refresh count as unreported again.
 */
package app.webgame.callback;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.webgame.ui.fragment.GameFragment;

import app.cache.store.BaseListViewModel.LoadState;
import app.game.history.GameCenterAdapter;
import app.game.history.GameHistoryAdapter;
import app.ui.binding.RefreshListBinding;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class GameDataObserver<T> implements Observer {
    public final GameFragment fragment;

    public GameDataObserver(GameFragment gameFragment) {
        this.fragment = gameFragment;
    }

    // Ends the loading and refresh states, then updates the adapter's load-more state.
    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(41138);
        // The value must be a LoadState; any other type fails this cast with a ClassCastException.
        LoadState loadState = (LoadState) obj;
        AppMethodBeat.i(41142);
        GameFragment gameFragment = this.fragment;
        int i = GameFragment.DEFAULT_POSITION;
        AppMethodBeat.i(41303);
        gameFragment.hideLoading();
        AppMethodBeat.o(41303);
        GameFragment gameFragment1 = this.fragment;
        AppMethodBeat.i(41308);
        Objects.requireNonNull(gameFragment1);
        AppMethodBeat.i(41236);
        RefreshListBinding refreshListBinding = gameFragment1.binding;
        // The binding has to be set before the first result arrives; otherwise a Kotlin
        // uninitialized-property exception is thrown and none of the states below are updated.
        if (refreshListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        SwipeRefreshLayout swipeLayout = refreshListBinding.refreshLayout;
        Intrinsics.checkNotNullExpressionValue(swipeLayout, "mBinding.swipeLayout");
        swipeLayout.setRefreshing(false);
        AppMethodBeat.o(41236);
        AppMethodBeat.o(41308);
        GameFragment gameFragment2 = this.fragment;
        AppMethodBeat.i(41311);
        Objects.requireNonNull(gameFragment2);
        AppMethodBeat.i(41223);
        RefreshListBinding refreshListBinding2 = gameFragment2.binding;
        if (refreshListBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        ViewGroup viewGroup = refreshListBinding2.refreshLayout;
        Intrinsics.checkNotNullExpressionValue(viewGroup, "mBinding.swipeLayout");
        // The list is shown on every result, errors included.
        viewGroup.setVisibility(View.VISIBLE);
        AppMethodBeat.o(41223);
        AppMethodBeat.o(41311);
        GameFragment.getAdapterOf(this.fragment).stopLoading();
        if (!loadState.isError()) {
            if (loadState.isFirst()) {
                // Any successful first page, refreshed or not, turns load-more on again.
                GameFragment.getAdapterOf(this.fragment).setEnableLoadMore(true);
                // Only a first page that came from a refresh resets the reporting state; a first
                // page loaded any other way keeps it.
                if (GameFragment.getViewModelOf(this.fragment).getRefreshing()) {
                    GameCenterAdapter adapter = GameFragment.getAdapterOf(this.fragment);
                    Objects.requireNonNull(adapter);
                    AppMethodBeat.i(25406);
                    adapter.reportedPositions.clear();
                    AppMethodBeat.o(25406);
                    GameCenterAdapter adapter2 = GameFragment.getAdapterOf(this.fragment);
                    Objects.requireNonNull(adapter2);
                    AppMethodBeat.i(25401);
                    GameHistoryAdapter historyAdapter = adapter2.gridAdapter;
                    // The grid adapter can be absent; then only the outer adapter's positions are
                    // cleared.
                    if (historyAdapter != null) {
                        AppMethodBeat.i(25291);
                        historyAdapter.reportedKeys.clear();
                        AppMethodBeat.o(25291);
                    }
                    AppMethodBeat.o(25401);
                    GameFragment.getAdapterOf(this.fragment).scheduleVisibilityCheck();
                }
            } else if (loadState.isComplete()) {
                GameFragment.getAdapterOf(this.fragment).loadMoreEnd();
            } else {
                GameFragment.getAdapterOf(this.fragment).loadMoreComplete();
            }
        } else if (!loadState.isFirst()) {
            GameFragment.getAdapterOf(this.fragment).loadMoreComplete();
        }
        AppMethodBeat.o(41142);
        AppMethodBeat.o(41138);
    }
}
