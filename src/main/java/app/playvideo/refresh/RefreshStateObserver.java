/*
 * Turns LoadUiState updates into refresh UI actions on a RefreshManager, branching on enum
 * ordinals of loadState and loadType. Ordinal 0 finishes load-more, first loading page pageIndex +
 * 1 when refreshFlag is set. Ordinal 1 sets refreshing for type ordinal 0 or shows load-more for
 * type ordinal 2. Ordinal 2 finishes load-more, posts a LOAD_FAIL state for FeedType.CENTER with
 * no exception and reports the refresh. Other ordinals do nothing.
 */
package app.playvideo.refresh;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.playvideo.ui.refresh.RefreshManager;

import app.playvideo.state.FeedType;
import app.playvideo.state.LoadState;
import app.playvideo.state.LoadUiState;
import app.video.timeout.VideoReport;

import java.util.Objects;

public final class RefreshStateObserver<T> implements Observer<LoadUiState> {
    public final RefreshManager manager;

    public RefreshStateObserver(RefreshManager refreshManager) {
        this.manager = refreshManager;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(LoadUiState loadUiState) {
        AppMethodBeat.i(31293);
        LoadUiState loadUiState2 = loadUiState;
        AppMethodBeat.i(31298);
        // The branches depend on declaration order in LoadState and FeedType, so reordering either
        // enum changes what each state does.
        int ordinal = loadUiState2.loadState.ordinal();
        if (ordinal == 0) {
            RefreshManager refreshManager = this.manager;
            if (refreshManager.refreshFlag) {
                refreshManager.viewModel.loadFeed(refreshManager.videoContext.pageIndex + 1, true, false);
                // Clearing the flag after one loadFeed call means each raised flag yields at most
                // one extra page.
                this.manager.refreshFlag = false;
            }
            RefreshManager.finishLoadMore(this.manager);
        } else if (ordinal != 1) {
            if (ordinal == 2) {
                RefreshManager.finishLoadMore(this.manager);
                RefreshManager refreshManager2 = this.manager;
                AppMethodBeat.i(31402);
                Objects.requireNonNull(refreshManager2);
                AppMethodBeat.i(31347);
                refreshManager2.uiControllerBridge.postLoadState(new LoadUiState(LoadState.LOAD_FAIL, FeedType.CENTER, null));
                VideoReport.reportImpVideoRefresh();
                AppMethodBeat.o(31347);
                AppMethodBeat.o(31402);
            }
        } else {
            FeedType loadType = loadUiState2.loadType;
            // A null loadType, or type ordinal 1, leaves the UI unchanged.
            if (loadType != null) {
                int ordinal2 = loadType.ordinal();
                if (ordinal2 == 0) {
                    RefreshManager refreshManager3 = this.manager;
                    AppMethodBeat.i(31381);
                    refreshManager3.setRefreshing(true);
                    AppMethodBeat.o(31381);
                } else if (ordinal2 == 2) {
                    RefreshManager.showLoadMore(this.manager);
                }
            }
        }
        AppMethodBeat.o(31298);
        AppMethodBeat.o(31293);
    }
}
