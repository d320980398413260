/*
 * Reacts to a Boolean failure flag. On true, it shows the empty view's error status when the
 * adapter has no data. On the fragment's first load only, it also calls loadGames(null) once more.
 */
package app.webgame.callbacks;

import androidx.lifecycle.Observer;

import app.config.model.GameViewModel;
import com.alnevia.view.adapter.BaseQuickAdapter;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.webgame.ui.fragment.GameFragment;
import com.alnevia.view.BaseEmptyView;
import com.alnevia.view.DefaultEmptyView;

public final class GameLoadingObserver implements Observer {
    public final GameFragment fragment;

    public GameLoadingObserver(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        GameFragment fragment = this.fragment;
        Boolean failed = (Boolean) obj;
        AppMethodBeat.i(50278);
        if (failed) {
            BaseQuickAdapter adapter = fragment.mAdapter;
            if (adapter.data.isEmpty()) {
                DefaultEmptyView emptyView = fragment.mEmptyView;
                emptyView.setStatus(BaseEmptyView.Status.ERROR_STATUS);
            }
            // isFirstLoad is cleared before the reload, so a second failure does not start another
            // one.
            if (fragment.isFirstLoad) {
                fragment.isFirstLoad = false;
                GameViewModel viewModel = fragment.getViewModel();
                AppMethodBeat.i(50311);
                viewModel.loadGames(null);
                AppMethodBeat.o(50311);
            }
        }
        AppMethodBeat.o(50278);
    }
}
