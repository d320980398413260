package app.feed.stream;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.playvideo.viewmodel.PlayVideoEventHandler;

import java.util.List;

import common.core.event.EventBus;

/**
 * Marks every loaded item for a forced refresh.
 */
public final class ForceRefreshObserver implements EventBus.ChangeListener {
    public final PlayVideoEventHandler handler;

    public ForceRefreshObserver(PlayVideoEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onChanged(Object it) {
        AppMethodBeat.i(31630);
        SolviRexViewModel solviRexViewModel = this.handler.viewModel;
        List<ZalsaViaItem> list = solviRexViewModel.getFlowStore().items;
        // size is the last index; an empty list gives -1 and the loop is skipped.
        int size = list.size() - 1;
        int i = 0;
        if (size >= 0) {
            while (true) {
                ZalsaViaItem zalsaViaItem = list.get(i);
                zalsaViaItem.setForceRefresh(true);
                // The item at the current position is also pushed to the current-item holder, so
                // the playing item picks up the flag.
                if (i == solviRexViewModel.getCurrentPosition()) {
                    solviRexViewModel.getPlaybackController().updateVideo(zalsaViaItem);
                }
                if (i == size) {
                    break;
                }
                i++;
            }
        }
        AppMethodBeat.o(31630);
    }
}
