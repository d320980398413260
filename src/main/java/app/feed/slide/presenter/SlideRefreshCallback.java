/*
 * Turns a dismiss callback into a data reload on the host's RefreshManager with the fixed argument
 * 4. A null manager makes dismiss do nothing.
 */
package app.feed.slide.presenter;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.playvideo.ui.refresh.RefreshManager;

import app.slideup.callback.Dismissable;

public final class SlideRefreshCallback implements Dismissable {
    public final PlayPageController host;

    public SlideRefreshCallback(PlayPageController playPageController) {
        this.host = playPageController;
    }

    @Override
    public void dismiss() {
        AppMethodBeat.i(31263);
        RefreshManager refreshManager = this.host.refreshManager;
        if (refreshManager != null) {
            refreshManager.loadData(4);
        }
        AppMethodBeat.o(31263);
    }
}
