/*
 * Pull-to-refresh listener that asks the game fragment's view model for a refresh on each swipe
 * down. The spinner is not turned off here; GameDataObserver turns it off when it observes a load
 * result.
 */
package app.webgame.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.webgame.ui.fragment.GameFragment;

public final class GameRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final GameFragment fragment;

    public GameRefreshListener(GameFragment gameFragment) {
        this.fragment = gameFragment;
    }

    @Override
    public final void onRefresh() {
        AppMethodBeat.i(41155);
        GameFragment.getViewModelOf(this.fragment).refresh(true);
        AppMethodBeat.o(41155);
    }
}
