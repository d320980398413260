/*
 * Network state listener that maps NetworkMonitor changes onto RefreshManager loads. It keeps no
 * previous state and only ever passes the fixed argument 5 to loadData, so the state value decides
 * just whether a load happens.
 */
package app.playvideo.refresh;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.playvideo.ui.refresh.RefreshManager;

import net.syrovel.NetworkMonitor;

public final class RefreshSelectionCallback implements NetworkMonitor.StateListener {
    public final RefreshManager manager;

    public RefreshSelectionCallback(RefreshManager refreshManager) {
        this.manager = refreshManager;
    }

    @Override // net.syrovel.NetworkMonitor.StateListener
    public final void onStateChanged(int i) {
        AppMethodBeat.i(31290);
        // Every state except -1 triggers loadData(5). Repeated states each trigger a request.
        if (i != -1) {
            this.manager.loadData(5);
        }
        AppMethodBeat.o(31290);
    }
}
