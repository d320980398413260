/*
 * Connects slide events of FrameSlideParent to the parent's RefreshManager: a slide start shows
 * the load-more view, and a slide end raises refreshFlag and requests data with 2.
 */
package app.playvideo.refresh;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.playvideo.ui.refresh.RefreshManager;
import com.alnevia.video.playvideo.view.FrameSlideParent;

public final class FrameSlideListener implements FrameSlideParent.SlideListener {
    public final DataCenterHolder parent;

    public FrameSlideListener(DataCenterHolder dataCenterHolder) {
        this.parent = dataCenterHolder;
    }

    @Override // com.alnevia.video.playvideo.view.FrameSlideParent.SlideListener
    public void onSlideEnd() {
        AppMethodBeat.i(31286);
        RefreshManager refreshManager = this.parent.refreshManager;
        // The flag is set before requestData, so RefreshStateObserver, on its next ordinal-0
        // state, loads page pageIndex + 1 and clears it.
        refreshManager.refreshFlag = true;
        refreshManager.requestData(2);
        AppMethodBeat.o(31286);
    }

    @Override // com.alnevia.video.playvideo.view.FrameSlideParent.SlideListener
    public void onStart() {
        AppMethodBeat.i(31289);
        RefreshManager.showLoadMore(this.parent.refreshManager);
        AppMethodBeat.o(31289);
    }
}
