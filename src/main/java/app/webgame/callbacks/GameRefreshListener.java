/*
 * Swipe-to-refresh hook: each pull calls the view model's refresh with true.
 */
package app.webgame.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.webgame.ui.fragment.GameFragment;

public final class GameRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final GameFragment fragment;

    public GameRefreshListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        AppMethodBeat.i(50252);
        this.fragment.getViewModel().refresh(true);
        AppMethodBeat.o(50252);
    }
}
