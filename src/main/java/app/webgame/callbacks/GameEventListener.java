/*
 * Retry hook for the adapter: each onRetry asks the fragment's view model for the next page
 * through loadMore.
 */
package app.webgame.callbacks;

import com.alnevia.view.adapter.BaseQuickAdapter;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.webgame.ui.fragment.GameFragment;

public final class GameEventListener implements BaseQuickAdapter.AdapterListener {
    public final GameFragment fragment;

    public GameEventListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRetry() {
        GameFragment fragment = this.fragment;
        AppMethodBeat.i(50248);
        fragment.getViewModel().loadMore();
        AppMethodBeat.o(50248);
    }
}
