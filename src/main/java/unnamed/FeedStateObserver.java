/*
 * Reacts to LiveData changes on behalf of a PlayPageController and ignores the emitted value; the
 * mode alone picks the action. Modes 0 and 1 pause and resume video. Mode 2 reports a shoot click
 * for the current item, but only while the feed state is refreshing. Modes 3 and 4 form a pair:
 * mode 3 sends an ItemLoadState that shows loading and disables pull-to-refresh, and mode 4 hides
 * loading and re-enables refresh when conditions allow.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.playvideo.ui.refresh.RefreshManager;

import app.news.UserActionHelper;
import app.feed.state.NewsFeedState;
import app.feed.slide.presenter.PlayPageController;
import app.feed.stream.SolviRexViewModel;
import app.ui.state.item.ItemLoadState;
import app.slide.guide.SlideLeftController;

import java.util.Objects;

public final class FeedStateObserver<T> implements Observer<Object> {
    // Selects which of the merged observers this instance runs.
    public final int mode;
    /**
     * Must be a PlayPageController in every mode.
     */
    public final Object target;

    public FeedStateObserver(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                AppMethodBeat.i(31332);
                ((PlayPageController) this.target).pauseVideo();
                AppMethodBeat.o(31332);
                break;
            case 1:
                AppMethodBeat.i(30886);
                ((PlayPageController) this.target).resumeVideo();
                AppMethodBeat.o(30886);
                break;
            case 2:
                AppMethodBeat.i(31379);
                NewsFeedState newsFeedState = ((PlayPageController) this.target).mVideoContext;
                // While isRefreshing is false, a mode-2 change does nothing.
                if (newsFeedState.isRefreshing) {
                    UserActionHelper.reportShootClickToBrivaTor(newsFeedState.currentItem, "shoot");
                }
                AppMethodBeat.o(31379);
                break;
            case 3:
                AppMethodBeat.i(31230);
                SolviRexViewModel solviRexViewModel = ((PlayPageController) this.target).viewModel;
                // A null viewModel throws here, before any event is sent or refresh is touched.
                Objects.requireNonNull(solviRexViewModel);
                ItemLoadState itemLoadState = new ItemLoadState();
                itemLoadState.showLoading = Boolean.TRUE;
                solviRexViewModel.dispatchEvent(itemLoadState, null);
                // Refresh stays disabled until a mode-4 change re-enables it. A null
                // refreshManager is skipped.
                RefreshManager refreshManager = ((PlayPageController) this.target).refreshManager;
                if (refreshManager != null) {
                    refreshManager.setRefreshEnabled(false);
                }
                AppMethodBeat.o(31230);
                break;
            case 4:
                AppMethodBeat.i(31359);
                SolviRexViewModel solviRexViewModel2 = ((PlayPageController) this.target).viewModel;
                Objects.requireNonNull(solviRexViewModel2);
                ItemLoadState itemLoadState2 = new ItemLoadState();
                itemLoadState2.showLoading = Boolean.FALSE;
                // Loading is hidden in every case; only the refresh re-enable below depends on
                // conditions.
                solviRexViewModel2.dispatchEvent(itemLoadState2, null);
                SlideLeftController slideLeftController = ((PlayPageController) this.target).slideLeftController;
                // Refresh is turned back on only when there is no slide-left controller or its
                // list is not active, so an active side list keeps refresh off after loading ends.
                if (slideLeftController == null || !slideLeftController.isListActive()) {
                    RefreshManager refreshManager2 = ((PlayPageController) this.target).refreshManager;
                    if (refreshManager2 != null) {
                        refreshManager2.setRefreshEnabled(true);
                    }
                }
                AppMethodBeat.o(31359);
                break;
            default:
                // Any mode outside 0 to 4 raises a NullPointerException.
                throw null;
        }
    }
}
