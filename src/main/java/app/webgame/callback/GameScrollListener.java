/*
 * Reports visible games when the game list stops scrolling. On each change to idle it checks the
 * fragment's adapter data for at least one entry with a non-empty game list and returns early if
 * there is none. Otherwise it asks the game center adapter to report its visible games. It also
 * tells the grid adapter, when present, whether list position 2 is on screen so that its playback
 * can follow.
 */
package app.webgame.callback;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import app.cache.model.GameEntity;
import com.alnevia.homepage.webgame.ui.fragment.GameFragment;

import com.alnevia.view.adapter.BaseQuickAdapter;
import app.game.history.GameCenterAdapter;
import app.game.history.GameHistoryAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Objects;

public final class GameScrollListener extends RecyclerView.OnScrollListener {
    public final GridLayoutManager layoutManager;
    public final GameFragment fragment;

    public GameScrollListener(RecyclerView recyclerView, GridLayoutManager gridLayoutManager, GameFragment gameFragment) {
        this.layoutManager = gridLayoutManager;
        this.fragment = gameFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        AppMethodBeat.i(41149);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Reporting runs once when a scroll stops,
        // not on every frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            GameFragment gameFragment = this.fragment;
            int i2 = GameFragment.DEFAULT_POSITION;
            AppMethodBeat.i(41294);
            Objects.requireNonNull(gameFragment);
            AppMethodBeat.i(41217);
            BaseQuickAdapter adapter = gameFragment.adapter;
            Object found = null;
            // The fragment's adapter must be set before scrolling settles; otherwise this throws
            // an uninitialized-property exception.
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            // True when no entry of the list holds any games.
            boolean noGames;
            if (!adapter.data.isEmpty()) {
                BaseQuickAdapter adapter2 = gameFragment.adapter;
                if (adapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                Iterable data = adapter2.data;
                Intrinsics.checkNotNullExpressionValue(data, "mAdapter.data");
                for (Object item : data) {
                    // Each entry is cast to GameEntity, so an entry of any other type throws a
                    // ClassCastException here.
                    Collection items = ((GameEntity) item).gameList;
                    // Entries with a null or empty gameList are skipped, and the first entry with
                    // games ends the scan.
                    if (!(items == null || items.isEmpty())) {
                        found = item;
                        break;
                    }
                }
                noGames = found == null;
            } else {
                noGames = true;
            }
            AppMethodBeat.o(41217);
            AppMethodBeat.o(41294);
            // With no games in any entry there is nothing to report or play, so the method exits.
            if (noGames) {
                AppMethodBeat.o(41149);
                return;
            }
            GameFragment.getAdapterOf(this.fragment).reportVisibleGames();
            GameCenterAdapter adapterOf = GameFragment.getAdapterOf(this.fragment);
            int first = this.layoutManager.findFirstVisibleItemPosition();
            int last = this.layoutManager.findLastVisibleItemPosition();
            Objects.requireNonNull(adapterOf);
            AppMethodBeat.i(25445);
            GameHistoryAdapter historyAdapter = adapterOf.gridAdapter;
            if (historyAdapter != null) {
                // Position 2 counts as visible when it lies between the first and last visible
                // positions. For example, first 0 and last 5 gives true, and first 3 gives false.
                // When nothing is laid out both values are -1, so last >= 2 fails and the result
                // is false.
                historyAdapter.updatePlayback(first <= 2 && last >= 2, true);
            }
            AppMethodBeat.o(25445);
        }
        AppMethodBeat.o(41149);
    }
}
